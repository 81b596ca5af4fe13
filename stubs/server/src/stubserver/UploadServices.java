// API stand-in: the backend's Upload services (COS temporary keys, image checks).
package stubserver;

import static stubserver.Call.obj;

import java.util.List;
import java.util.Map;

final class UploadServices {

    static void register(Map<String, ApiServer.Service> m) {
        m.put("Upload.GetCosTempKeys", UploadServices::getCosTempKeys);
        m.put("Upload.CheckImage", c -> List.of(obj("check", checkImage(c.store, c.p("url").trim()) ? "1" : "0")));
    }

    static Object getCosTempKeys(Call c) {
        Store.TempKey k = c.store.newTempKey();
        return List.of(obj("tempKeys", obj("region", Store.REGION, "bucket", Store.BUCKET,
                "tmpSecretId", k.secretId, "tmpSecretKey", k.secretKey, "sessionToken", k.sessionToken,
                "startTime", k.startTime, "expiredTime", k.expiredTime)));
    }

    /** Whether url is a file uploaded to this server that looks like an image; the result is remembered. */
    static boolean checkImage(Store s, String url) {
        String key = Cos.keyOf(url);
        byte[] bytes = key == null ? null : s.files.get(key);
        boolean ok = bytes != null && looksLikeImage(bytes);
        s.imageChecks.put(url, ok);
        return ok;
    }

    /** The remembered check of url, checking it now if it never was. */
    static boolean imageChecked(Store s, String url) {
        Boolean known = s.imageChecks.get(url);
        return known != null ? known : checkImage(s, url);
    }

    static boolean looksLikeImage(byte[] b) {
        return startsWith(b, 0, 0xFF, 0xD8)
                || startsWith(b, 0, 0x89, 'P', 'N', 'G')
                || startsWith(b, 0, 'G', 'I', 'F', '8')
                || startsWith(b, 0, 'R', 'I', 'F', 'F') && startsWith(b, 8, 'W', 'E', 'B', 'P');
    }

    private static boolean startsWith(byte[] b, int at, int... magic) {
        if (b.length < at + magic.length) {
            return false;
        }
        for (int i = 0; i < magic.length; i++) {
            if ((b[at + i] & 0xFF) != magic[i]) {
                return false;
            }
        }
        return true;
    }

    private UploadServices() {
    }
}
