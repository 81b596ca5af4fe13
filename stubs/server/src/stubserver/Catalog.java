// API stand-in: the backend's fixed catalogues (dating needs and personality labels).
package stubserver;

import static stubserver.Call.obj;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class Catalog {

    static final List<String> NEEDS = List.of("交友", "恋爱", "聊天", "结婚", "旅行", "运动");

    /** id, sex, name, colour; ids 1-8 are for sex "1", 9-16 for sex "2". */
    private static final String[][] LABELS = {
        {"1", "1", "阳光", "#FF9F43"}, {"2", "1", "幽默", "#F368E0"},
        {"3", "1", "成熟稳重", "#5F27CD"}, {"4", "1", "暖男", "#FF6B6B"},
        {"5", "1", "运动达人", "#10AC84"}, {"6", "1", "有责任心", "#2E86DE"},
        {"7", "1", "大叔", "#8395A7"}, {"8", "1", "技术宅", "#222F3E"},
        {"9", "2", "温柔", "#FF9FF3"}, {"10", "2", "可爱", "#FECA57"},
        {"11", "2", "知性", "#54A0FF"}, {"12", "2", "御姐", "#C44569"},
        {"13", "2", "文艺", "#1DD1A1"}, {"14", "2", "吃货", "#EE5253"},
        {"15", "2", "萌妹子", "#F8A5C2"}, {"16", "2", "独立", "#0ABDE3"},
    };

    private static Map<String, Object> label(String[] l) {
        return obj("id", l[0], "laelid", l[0], "name", l[2], "colour", l[3]);
    }

    /** Labels for sex "1" or "2"; any other value gives all of them. */
    static List<Map<String, Object>> labels(String sex) {
        boolean all = !"1".equals(sex) && !"2".equals(sex);
        List<Map<String, Object>> out = new ArrayList<>();
        for (String[] l : LABELS) {
            if (all || l[1].equals(sex)) {
                out.add(label(l));
            }
        }
        return out;
    }

    /** The known ids among a comma-separated list, in the given order, without repeats. */
    static List<String> knownLabelIds(String csv) {
        List<String> ids = new ArrayList<>();
        for (String id : csv.split(",")) {
            id = id.trim();
            for (String[] l : LABELS) {
                if (l[0].equals(id) && !ids.contains(id)) {
                    ids.add(id);
                }
            }
        }
        return ids;
    }

    static List<Map<String, Object>> labelList(List<String> ids) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String id : ids) {
            for (String[] l : LABELS) {
                if (l[0].equals(id)) {
                    out.add(label(l));
                }
            }
        }
        return out;
    }

    private Catalog() {
    }
}
