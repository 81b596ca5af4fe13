// API stand-in: the backend's state for one run, kept in memory (users, login tokens, SMS codes,
// COS temporary keys, uploaded files and image check results).
package stubserver;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Store {

    static final class User {
        final String id;
        final String mobile;
        String token = "";
        String usersig = "";
        boolean infoDone;
        String nickname = "";
        String sex = "";
        String avatar = "";
        String birthday = "";
        String needs = "";
        String height = "";
        String weight = "";
        String wechat = "";
        String province = "好像在火星"; // what the app reads as "no hometown set"
        String city = "";
        String signature = "";
        List<String> labels = new ArrayList<>();
        /** Coin balance: only a paid order adds to it. */
        long coins;
        /** VIP until this time (epoch seconds); 0 = never VIP. Only a paid order sets it. */
        long vipEnd;
        /** uids this user follows / has blocked. */
        final Set<String> follows = new LinkedHashSet<>();
        final Set<String> blacks = new LinkedHashSet<>();
        /** System notices, oldest first (Im.GetSysNotice). */
        final List<Notice> notices = new ArrayList<>();
        /** Photos and videos on this user's page, oldest first (Photo.SetPhoto / Video.SetVideo add to them). */
        final List<Media> photos = new ArrayList<>();
        final List<Media> videos = new ArrayList<>();
        /** Visits to this user's page, newest first, one per visitor. */
        final List<Visit> visits = new ArrayList<>();
        /** uids whose WeChat id this user has unlocked. */
        final Set<String> wechatUnlocked = new LinkedHashSet<>();
        /** When sign-in made this user (epoch seconds). */
        final long created = now();
        /** Call switches and the greeting switch ("0" = greet). */
        String isvoice = "1";
        String isvideo = "1";
        String isdisturb = "0";
        /** The face check order User.GetFaceId gave out last. */
        String faceOrder = "";
        /** Cancelled (User.Cancellation): gone from usersById; its phone cannot sign in again. */
        boolean cancelled;
        /** Payout accounts and withdrawals (Cash.*), oldest first. */
        final List<CashAccount> cashAccounts = new ArrayList<>();
        final List<Cash> cashes = new ArrayList<>();

        User(String id, String mobile) {
            this.id = id;
            this.mobile = mobile;
        }

        boolean isVip() {
            return vipEnd > now();
        }
    }

    /** A photo (href "") or a video (url its cover, href the video) on a user's page. */
    static final class Media {
        final String id;
        final String url;
        final String href;

        Media(String id, String url, String href) {
            this.id = id;
            this.url = url;
            this.href = href;
        }
    }

    /** A visit of visitorId to a user's page; bought once the visited user paid to see who it was. */
    static final class Visit {
        final String id;
        final String visitorId;
        long time;
        boolean bought;

        Visit(String id, String visitorId, long time) {
            this.id = id;
            this.visitorId = visitorId;
            this.time = time;
        }
    }

    /** A report of a user (type 1), video (2) or dynamic (3). */
    static final class Report {
        final int type;
        final String targetId;
        final String reporterId;
        final String content;

        Report(int type, String targetId, String reporterId, String content) {
            this.type = type;
            this.targetId = targetId;
            this.reporterId = reporterId;
            this.content = content;
        }
    }

    /** A system notice to one user. */
    static final class Notice {
        final long id;
        final String title;
        final String content;
        final long time;

        Notice(long id, String title, String content, long time) {
            this.id = id;
            this.title = title;
            this.content = content;
            this.time = time;
        }
    }

    /** A one-to-one IM text the relay keeps; seq orders all texts. */
    static final class ImText {
        final long seq;
        final String from;
        final String to;
        final String text;
        final long time;

        ImText(long seq, String from, String to, String text, long time) {
            this.seq = seq;
            this.from = from;
            this.to = to;
            this.text = text;
            this.time = time;
        }
    }

    /** A voice or video call from its start until a side hangs up. */
    static final class CallSession {
        final String showid;
        final String audience;
        final String anchor;

        CallSession(String showid, String audience, String anchor) {
            this.showid = showid;
            this.audience = audience;
            this.anchor = anchor;
        }
    }

    /** Coins one user spent on another (a WeChat unlock): the billboards and income count these. */
    static final class Spend {
        final String from;
        final String to;
        final long coins;
        final long time;

        Spend(String from, String to, long coins, long time) {
            this.from = from;
            this.to = to;
            this.coins = coins;
            this.time = time;
        }
    }

    /** A dynamic (post): type 0 text, 1 pictures (thumbs), 2 video (href with cover videoThumb). */
    static final class Dynamic {
        final String id;
        final String uid;
        final int type;
        final String title;
        final String talk;
        final List<String> thumbs;
        final String href;
        final String videoThumb;
        final String city;
        final long time = now();
        /** liker uid -> time of the like, oldest first. */
        final Map<String, Long> likes = new LinkedHashMap<>();

        Dynamic(String id, String uid, int type, String title, String talk, List<String> thumbs, String href,
                String videoThumb, String city) {
            this.id = id;
            this.uid = uid;
            this.type = type;
            this.title = title;
            this.talk = talk;
            this.thumbs = thumbs;
            this.href = href;
            this.videoThumb = videoThumb;
            this.city = city;
        }
    }

    /** A comment on a dynamic (parentId "0"), or a reply to the comment parentId (toUid: whom it answers). */
    static final class Comment {
        final long id;
        final String dynamicId;
        final String parentId;
        final String uid;
        final String toUid;
        final String content;
        /** Voice clip URL and its seconds; "" for a text comment. */
        final String voice;
        final String length;
        final long time = now();
        final Map<String, Long> likes = new LinkedHashMap<>();

        Comment(long id, String dynamicId, String parentId, String uid, String toUid, String content, String voice, String length) {
            this.id = id;
            this.dynamicId = dynamicId;
            this.parentId = parentId;
            this.uid = uid;
            this.toUid = toUid;
            this.content = content;
            this.voice = voice;
            this.length = length;
        }
    }

    /** A VIP (vip) or coin (coin) order; paid only when the payment service reports it at the notify address. */
    static final class Order {
        final String id;
        final String uid;
        final String kind;
        final String itemId;
        final String money;
        final long time = now();
        boolean paid;

        Order(String id, String uid, String kind, String itemId, String money) {
            this.id = id;
            this.uid = uid;
            this.kind = kind;
            this.itemId = itemId;
            this.money = money;
        }
    }

    /** A payout account: type 1 Alipay, 2 WeChat, 3 bank card. */
    static final class CashAccount {
        final String id;
        final int type;
        final String account;
        final String name;
        final String bank;

        CashAccount(String id, int type, String account, String name, String bank) {
            this.id = id;
            this.type = type;
            this.account = account;
            this.name = name;
            this.bank = bank;
        }
    }

    /** A withdrawal of coins of income to a payout account. */
    static final class Cash {
        final long coins;
        final String money;
        final String account;
        final long time = now();

        Cash(long coins, String money, String account) {
            this.coins = coins;
            this.money = money;
            this.account = account;
        }
    }

    /** COS temporary credentials handed out by Upload.GetCosTempKeys. */
    static final class TempKey {
        final String secretId;
        final String secretKey;
        final String sessionToken;
        final long startTime;
        final long expiredTime;

        TempKey(String secretId, String secretKey, String sessionToken, long startTime, long expiredTime) {
            this.secretId = secretId;
            this.secretKey = secretKey;
            this.sessionToken = sessionToken;
            this.startTime = startTime;
            this.expiredTime = expiredTime;
        }
    }

    static final String BUCKET = "milian-1250000000";
    static final String REGION = "ap-guangzhou";
    static final long KEY_LIFETIME = 1800;

    final SecureRandom rnd = new SecureRandom();
    final Map<String, User> usersById = new LinkedHashMap<>();
    final Map<String, User> usersByPhone = new HashMap<>();
    /** mobile -> code that can still be used to sign in. */
    final Map<String, String> codes = new HashMap<>();
    /** mobile -> last code ever sent (the SMS outbox). */
    final Map<String, String> outbox = new HashMap<>();
    /** sessionToken -> temporary key. */
    final Map<String, TempKey> tempKeys = new HashMap<>();
    /** "bucket/key" -> uploaded bytes. */
    final Map<String, byte[]> files = new HashMap<>();
    /** image url -> whether it passed Upload.CheckImage. */
    final Map<String, Boolean> imageChecks = new HashMap<>();
    /** Every coin spend, oldest first. */
    final List<Spend> spends = new ArrayList<>();
    /** IM texts of all users, in sending order. */
    final List<ImText> imTexts = new ArrayList<>();
    /** showid -> call going on. */
    final Map<String, CallSession> calls = new HashMap<>();
    /** Reports received, oldest first. */
    final List<Report> reports = new ArrayList<>();
    /** Dynamics, oldest first (see dynamicsOf), and all comments and replies, oldest first. */
    final List<Dynamic> dynamics = new ArrayList<>();
    final List<Comment> comments = new ArrayList<>();
    /** The topics dynamics can be tagged with. */
    final List<String> topics = new ArrayList<>(List.of("旅行", "美食", "健身", "电影", "音乐", "宠物", "读书", "摄影"));
    /** orderid -> VIP or coin order. */
    final Map<String, Order> orders = new LinkedHashMap<>();
    /** Feedback texts received, oldest first. */
    final List<String> feedbacks = new ArrayList<>();
    /** Ids of notices, IM texts, calls, photos, videos and visits. */
    long nextSeq = 1;
    String apkVersion = "1.0.0";
    private int nextUid = 10001;

    User userForPhone(String mobile) {
        return usersByPhone.computeIfAbsent(mobile, m -> {
            User u = new User(String.valueOf(nextUid++), m);
            usersById.put(u.id, u);
            return u;
        });
    }

    /** A user's dynamics, newest first (render each with DynamicServices.item). */
    List<Dynamic> dynamicsOf(String uid) {
        List<Dynamic> list = new ArrayList<>();
        for (Dynamic d : dynamics) {
            if (d.uid.equals(uid)) {
                list.add(0, d);
            }
        }
        return list;
    }

    String hex(int bytes) {
        byte[] b = new byte[bytes];
        rnd.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    TempKey newTempKey() {
        long now = now();
        tempKeys.values().removeIf(k -> k.expiredTime <= now);
        TempKey k = new TempKey("AKID" + hex(16), hex(16), hex(40), now, now + KEY_LIFETIME);
        tempKeys.put(k.sessionToken, k);
        return k;
    }

    boolean sessionTokenValid(String token) {
        TempKey k = token == null ? null : tempKeys.get(token);
        return k != null && k.expiredTime > now();
    }
}
