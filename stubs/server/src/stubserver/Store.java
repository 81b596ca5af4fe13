// API stand-in: the backend's state for one run, kept in memory (users, login tokens, SMS codes,
// COS temporary keys, uploaded files and image check results).
package stubserver;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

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

        User(String id, String mobile) {
            this.id = id;
            this.mobile = mobile;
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
    String apkVersion = "1.0.0";
    private int nextUid = 10001;

    User userForPhone(String mobile) {
        return usersByPhone.computeIfAbsent(mobile, m -> {
            User u = new User(String.valueOf(nextUid++), m);
            usersById.put(u.id, u);
            return u;
        });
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
