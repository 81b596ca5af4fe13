// API stand-in: the backend's User and Auth services (profile, registration info, labels).
package stubserver;

import static stubserver.Call.obj;

import java.time.LocalDate;
import java.time.Period;
import java.util.List;
import java.util.Map;

final class UserServices {

    static void register(Map<String, ApiServer.Service> m) {
        m.put("User.CheckEditStatus", UserServices::checkEditStatus);
        m.put("User.GetNeedsList", UserServices::getNeedsList);
        m.put("User.RegUpdateInfo", UserServices::regUpdateInfo);
        m.put("User.UpUserInfo", UserServices::upUserInfo);
        m.put("User.GetBaseInfo", UserServices::getBaseInfo);
        m.put("User.ReplenishData", UserServices::replenishData);
        m.put("Auth.GetLabel", c -> Catalog.labels(c.p("sex").trim()));
    }

    static Object checkEditStatus(Call c) {
        Store.User u = c.user();
        String avatarStatus = u.avatar.isEmpty() ? "2" : UploadServices.imageChecked(c.store, u.avatar) ? "1" : "0";
        return List.of(obj("status", u.infoDone ? "1" : "0", "avatar_status", avatarStatus,
                "user", obj("sex", u.sex, "avatar", u.avatar, "nickname", u.nickname,
                        "birthday", u.birthday, "needs", u.needs)));
    }

    static Object getNeedsList(Call c) {
        c.user();
        return List.of(obj("needs", Catalog.NEEDS));
    }

    static Object regUpdateInfo(Call c) {
        Store.User u = c.user();
        String incomplete = "信息不完整";
        String avatar = c.need("avatar", 1001, incomplete);
        String name = c.need("name", 1001, incomplete);
        String sex = c.need("sex", 1001, incomplete);
        String birthday = c.need("birthday", 1001, incomplete);
        String needs = c.need("needs", 1001, incomplete);
        if (!sex.equals("1") && !sex.equals("2")) {
            throw new Call.Fail(1001, incomplete);
        }
        u.avatar = avatar;
        u.nickname = name;
        u.sex = sex;
        u.birthday = birthday;
        u.needs = needs;
        if (!u.infoDone) {
            ImServices.welcome(c.store, u);
        }
        u.infoDone = true;
        return List.of();
    }

    static Object upUserInfo(Call c) {
        Store.User u = c.user();
        if (c.has("avatar")) {
            u.avatar = c.p("avatar").trim();
        }
        if (c.has("name")) {
            u.nickname = c.p("name").trim();
        }
        if (c.has("birthday")) {
            u.birthday = c.p("birthday").trim();
        }
        if (c.has("needs")) {
            u.needs = c.p("needs").trim();
        }
        return List.of();
    }

    static Object getBaseInfo(Call c) {
        Store.User u = c.user();
        String touid = c.p("touid").trim();
        if (!touid.isEmpty()) {
            u = c.store.usersById.get(touid);
            if (u == null) {
                throw new Call.Fail(1001, "用户不存在");
            }
        }
        Map<String, Object> info = obj("id", u.id, "user_nickname", u.nickname, "avatar", u.avatar,
                "thumb", u.avatar, "sex", u.sex, "birthday", u.birthday, "age", age(u.birthday),
                "height", u.height, "weight", u.weight, "wechat", u.wechat, "province", u.province,
                "city", u.city, "signature", u.signature, "needs", u.needs, "isvip", u.isVip() ? "1" : "0",
                "level_anchor", "0", "label_list", Catalog.labelList(u.labels));
        return MineServices.baseInfo(c, u, info);
    }

    static Object replenishData(Call c) {
        Store.User u = c.user();
        if (c.has("height")) {
            u.height = c.p("height").trim();
        }
        if (c.has("weight")) {
            u.weight = c.p("weight").trim();
        }
        if (c.has("province")) {
            u.province = c.p("province").trim();
        }
        if (c.has("city")) {
            u.city = c.p("city").trim();
        }
        if (c.has("wechat")) {
            u.wechat = c.p("wechat").trim();
        }
        if (c.has("signature")) {
            u.signature = c.p("signature").trim();
        }
        if (c.has("label")) {
            u.labels = Catalog.knownLabelIds(c.p("label"));
        }
        return List.of();
    }

    /** Whole years since a yyyy-MM-dd birthday, "" when it is unset or unreadable. */
    static String age(String birthday) {
        try {
            return String.valueOf(Period.between(LocalDate.parse(birthday), LocalDate.now()).getYears());
        } catch (RuntimeException e) {
            return "";
        }
    }

    private UserServices() {
    }
}
