// API stand-in: the backend's Dynamic services (feeds, publishing, detail, likes, comments and replies,
// and the likes and comments a user received).
package stubserver;

import static stubserver.Call.obj;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Handles the Dynamic services by name: register puts one handler per service into the map, and
 * each handler reads fields through Call, checks uid and token with user() (all but
 * GetDynamicList), and works on the Store's shared dynamics and comments lists. Most lists run
 * newest first and are cut into pages of 10 by p, which counts as 1 when missing or below 1.
 * Dynamic and comment ids both come from the Store's one nextSeq counter. Replies stay one level
 * deep: a reply to a reply is attached to its top-level comment and names whom it answers in
 * toUid. Likes map a uid to the like time in milliseconds and toggle on each call.
 */
final class DynamicServices {

    static final int PAGE = 10;
    static final int REPLY_PAGE = 5;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("MM-dd HH:mm").withZone(ZoneId.systemDefault());

    static void register(Map<String, ApiServer.Service> m) {
        m.put("Dynamic.GetDynamicList", DynamicServices::getDynamicList);
        m.put("Dynamic.GetAttentionDynamic", DynamicServices::getAttentionDynamic);
        m.put("Dynamic.GetTopicOfConversation", c -> {
            c.user();
            return obj("talk", c.store.topics);
        });
        m.put("Dynamic.SetDynamic", DynamicServices::setDynamic);
        m.put("Dynamic.GetDynamicDetail", c -> {
            c.user();
            return List.of(item(c.store, c.p("uid"), dynamic(c)));
        });
        m.put("Dynamic.AddLike", c -> like(c.user(), dynamic(c).likes));
        m.put("Dynamic.DelDynamic", DynamicServices::delDynamic);
        m.put("Dynamic.GetComments", DynamicServices::getComments);
        m.put("Dynamic.GetReplys", DynamicServices::getReplys);
        m.put("Dynamic.setComment", DynamicServices::setComment);
        m.put("Dynamic.addCommentLike", c -> like(c.user(), comment(c.store, c.p("commentid")).likes));
        m.put("Dynamic.ReceivedDynamicLike", c -> receivedLikes(c, true));
        m.put("Dynamic.ReceivedCommentLike", c -> receivedLikes(c, false));
        m.put("Dynamic.ReceivedComments", DynamicServices::receivedComments);
    }

    /**
     * The latest dynamics, newest first; sex is the code the feed sends ("1" shows women, "2" men,
     * anything else everyone); talk keeps one topic, touid one author. No token is sent.
     */
    static Object getDynamicList(Call c) {
        Store s = c.store;
        String sex = c.p("sex").trim();
        String wanted = sex.equals("1") ? "2" : sex.equals("2") ? "1" : "";
        String talk = c.p("talk").trim();
        String touid = c.p("touid").trim();
        return page(c, s, PAGE, d -> {
            Store.User author = s.usersById.get(d.uid);
            return (wanted.isEmpty() || author != null && wanted.equals(author.sex))
                    && (talk.isEmpty() || Arrays.asList(d.talk.split(",")).contains(talk))
                    && (touid.isEmpty() || touid.equals(d.uid));
        });
    }

    static Object getAttentionDynamic(Call c) {
        Store.User me = c.user();
        return page(c, c.store, PAGE, d -> me.follows.contains(d.uid));
    }

    private static List<Map<String, Object>> page(Call c, Store s, int size, Predicate<Store.Dynamic> keep) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = s.dynamics.size() - 1; i >= 0; i--) {
            if (keep.test(s.dynamics.get(i))) {
                list.add(item(s, c.p("uid"), s.dynamics.get(i)));
            }
        }
        return page(list, page(c), size);
    }

    static Object setDynamic(Call c) {
        Store.User me = c.user();
        String title = c.p("title").trim();
        List<String> thumbs = new ArrayList<>();
        for (String t : c.p("thumb").split(";")) {
            if (!t.trim().isEmpty()) {
                thumbs.add(t.trim());
            }
        }
        String href = c.p("href").trim();
        String cover = c.p("video_thumb").trim();
        if (title.isEmpty() && thumbs.isEmpty() && href.isEmpty()) {
            throw new Call.Fail(1001, "请输入文字或选择图片或选择视频");
        }
        String type = c.p("type").trim();
        if (!(type.equals("0") || type.equals("1") && !thumbs.isEmpty() || type.equals("2") && !href.isEmpty() && !cover.isEmpty())) {
            throw new Call.Fail(1001, "动态类型错误");
        }
        c.store.dynamics.add(new Store.Dynamic(String.valueOf(c.store.nextSeq++), me.id, Integer.parseInt(type), title,
                c.p("talk").trim(), thumbs, href, cover, c.p("city").trim()));
        return List.of();
    }

    static Object delDynamic(Call c) {
        Store.User me = c.user();
        Store.Dynamic d = dynamic(c);
        if (!d.uid.equals(me.id)) {
            throw new Call.Fail(1001, "只能删除自己的动态");
        }
        c.store.dynamics.remove(d);
        c.store.comments.removeIf(x -> x.dynamicId.equals(d.id));
        return List.of();
    }

    /** A page of top-level comments, newest first, each with its first reply and reply count. */
    static Object getComments(Call c) {
        c.user();
        Store s = c.store;
        Store.Dynamic d = dynamic(c);
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = s.comments.size() - 1; i >= 0; i--) {
            Store.Comment x = s.comments.get(i);
            if (x.dynamicId.equals(d.id) && x.parentId.equals("0")) {
                list.add(comment(s, c.p("uid"), x, true));
            }
        }
        return List.of(obj("comments", commentCount(s, d.id), "commentlist", page(list, page(c), PAGE)));
    }

    /** The replies of a comment after last_replyid, oldest first (p is not needed for that). */
    static Object getReplys(Call c) {
        c.user();
        Store s = c.store;
        Store.Comment parent = comment(s, c.p("commentid"));
        long last = number(c.p("last_replyid"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Comment x : replies(s, parent)) {
            if (x.id > last && list.size() < REPLY_PAGE) {
                list.add(comment(s, c.p("uid"), x, false));
            }
        }
        return List.of(obj("lists", list));
    }

    /** A text or voice comment on the dynamic, or a reply to commentid; answers the new comment count. */
    static Object setComment(Call c) {
        Store.User me = c.user();
        Store s = c.store;
        Store.Dynamic d = dynamic(c);
        boolean voice = c.p("type").trim().equals("1");
        String content = voice ? "" : c.p("content").trim();
        String link = voice ? c.p("voice").trim() : "";
        if (content.isEmpty() && link.isEmpty()) {
            throw new Call.Fail(1001, "评论内容不能为空");
        }
        String parentId = "0";
        String toUid = "";
        if (!c.p("commentid").trim().isEmpty()) {
            Store.Comment target = comment(s, c.p("commentid"));
            if (!target.dynamicId.equals(d.id)) {
                throw new Call.Fail(1001, "评论不存在");
            }
            parentId = target.parentId.equals("0") ? String.valueOf(target.id) : target.parentId;
            toUid = target.parentId.equals("0") ? "" : target.uid;
        }
        s.comments.add(new Store.Comment(s.nextSeq++, d.id, parentId, me.id, toUid, content, link,
                voice ? String.valueOf(Math.max(1, number(c.p("length")))) : ""));
        return List.of(obj("comments", commentCount(s, d.id)));
    }

    /** Likes others gave my dynamics (or my comments), newest first. */
    static Object receivedLikes(Call c, boolean ofDynamics) {
        Store.User me = c.user();
        Store s = c.store;
        List<Object[]> likes = new ArrayList<>();
        if (ofDynamics) {
            for (Store.Dynamic d : s.dynamics) {
                if (d.uid.equals(me.id)) {
                    d.likes.forEach((uid, time) -> likes.add(new Object[]{uid, time, d, d.title}));
                }
            }
        } else {
            for (Store.Comment x : s.comments) {
                if (x.uid.equals(me.id)) {
                    x.likes.forEach((uid, time) -> likes.add(new Object[]{uid, time, dynamicOf(s, x), x.voice.isEmpty() ? x.content : "[语音]"}));
                }
            }
        }
        likes.removeIf(l -> l[0].equals(me.id));
        likes.sort(Comparator.comparing((Object[] l) -> (Long) l[1]).reversed());
        List<Map<String, Object>> list = new ArrayList<>();
        for (Object[] l : likes) {
            Store.User u = s.usersById.get((String) l[0]);
            Store.Dynamic d = (Store.Dynamic) l[2];
            list.add(obj("dynamicid", d.id, "uid", u.id, "avatar", u.avatar, "user_nickname", u.nickname,
                    "addtime", TIME.format(Instant.ofEpochMilli((Long) l[1])), "content", l[3], "thumb", thumb(d)));
        }
        return page(list, page(c), PAGE);
    }

    /** Comments and replies others wrote on my dynamics or to my comments, newest first. */
    static Object receivedComments(Call c) {
        Store.User me = c.user();
        Store s = c.store;
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = s.comments.size() - 1; i >= 0; i--) {
            Store.Comment x = s.comments.get(i);
            String to = !x.toUid.isEmpty() ? x.toUid : x.parentId.equals("0") ? dynamicOf(s, x).uid : comment(s, x.parentId).uid;
            if (!x.uid.equals(me.id) && (to.equals(me.id) || dynamicOf(s, x).uid.equals(me.id))) {
                list.add(comment(s, me.id, x, false));
            }
        }
        return page(list, page(c), PAGE);
    }

    /** One dynamic as the app's DynamicItem, seen by viewerUid (its like state). */
    static Map<String, Object> item(Store s, String viewerUid, Store.Dynamic d) {
        return obj("id", d.id, "uid", d.uid, "type", String.valueOf(d.type), "title", d.title, "city", d.city,
                "datetime", TIME.format(Instant.ofEpochSecond(d.time)), "thumbs", d.thumbs, "video_thumb", d.videoThumb,
                "href", d.href, "talk", d.talk, "likes", String.valueOf(d.likes.size()),
                "comments", commentCount(s, d.id), "islike", d.likes.containsKey(viewerUid) ? "1" : "0",
                "userinfo", userinfo(s.usersById.get(d.uid)));
    }

    private static Map<String, Object> comment(Store s, String viewerUid, Store.Comment x, boolean withFirstReply) {
        List<Store.Comment> replies = replies(s, x);
        List<Map<String, Object>> first = new ArrayList<>();
        if (withFirstReply && !replies.isEmpty()) {
            first.add(comment(s, viewerUid, replies.get(0), false));
        }
        Store.User to = s.usersById.get(x.toUid);
        return obj("id", String.valueOf(x.id), "dynamicId", x.dynamicId, "commentid", x.parentId, "uid", x.uid,
                "type", x.voice.isEmpty() ? "0" : "1", "content", x.content, "voiceLink", x.voice, "voiceDuration", x.length,
                "datetime", TIME.format(Instant.ofEpochSecond(x.time)), "likes", String.valueOf(x.likes.size()),
                "islike", x.likes.containsKey(viewerUid) ? "1" : "0", "replys", replies.size(),
                "to_nickname", to == null ? "" : to.nickname, "userinfo", userinfo(s.usersById.get(x.uid)), "replylist", first);
    }

    private static List<Store.Comment> replies(Store s, Store.Comment parent) {
        List<Store.Comment> list = new ArrayList<>();
        for (Store.Comment x : s.comments) {
            if (x.parentId.equals(String.valueOf(parent.id))) {
                list.add(x);
            }
        }
        return list;
    }

    private static Map<String, Object> userinfo(Store.User u) {
        return obj("id", u.id, "avatar", u.avatar, "user_nickname", u.nickname, "age", UserServices.age(u.birthday),
                "sex", u.sex, "isvip", u.isVip() ? "1" : "0");
    }

    private static String thumb(Store.Dynamic d) {
        return !d.thumbs.isEmpty() ? d.thumbs.get(0) : d.videoThumb;
    }

    private static String commentCount(Store s, String dynamicId) {
        return String.valueOf(s.comments.stream().filter(x -> x.dynamicId.equals(dynamicId)).count());
    }

    /** Toggles me's like; answers the LikeItem {islike, nums}. */
    private static Object like(Store.User me, Map<String, Long> likes) {
        boolean liked = likes.remove(me.id) == null;
        if (liked) {
            likes.put(me.id, System.currentTimeMillis());
        }
        return List.of(obj("islike", liked ? "1" : "0", "nums", likes.size()));
    }

    private static Store.Dynamic dynamic(Call c) {
        for (Store.Dynamic d : c.store.dynamics) {
            if (d.id.equals(c.p("dynamicid").trim())) {
                return d;
            }
        }
        throw new Call.Fail(1001, "动态不存在");
    }

    private static Store.Dynamic dynamicOf(Store s, Store.Comment x) {
        for (Store.Dynamic d : s.dynamics) {
            if (d.id.equals(x.dynamicId)) {
                return d;
            }
        }
        throw new IllegalStateException("comment " + x.id + " without its dynamic");
    }

    private static Store.Comment comment(Store s, String id) {
        long n = number(id);
        for (Store.Comment x : s.comments) {
            if (x.id == n) {
                return x;
            }
        }
        throw new Call.Fail(1001, "评论不存在");
    }

    private static long number(String v) {
        try {
            return Long.parseLong(v.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static int page(Call c) {
        return (int) Math.max(1, number(c.p("p")));
    }

    private static <T> List<T> page(List<T> all, int p, int size) {
        int from = Math.min(all.size(), (p - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private DynamicServices() {
    }
}
