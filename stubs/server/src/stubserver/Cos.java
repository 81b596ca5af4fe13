// API stand-in: the Tencent COS object storage the app uploads to (PUT and GET of /cos/<bucket>/<key>).
package stubserver;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;
import java.util.Map;

/**
 * Serves PUT, GET and HEAD on /cos/<bucket>/<key> from the Store's shared file map under the
 * Store's lock, and a PUT needs only a session token the Store accepts. Unlike Tencent COS, which
 * returns the Content-Type given at upload, this stub derives it from the key's extension, and its
 * error XML holds only Code.
 */
final class Cos implements HttpHandler {

    private static final String PREFIX = "/cos/";
    private static final Map<String, String> TYPES = Map.of(
            "jpg", "image/jpeg", "jpeg", "image/jpeg", "png", "image/png", "gif", "image/gif",
            "webp", "image/webp", "mp4", "video/mp4", "mp3", "audio/mpeg", "m4a", "audio/mp4",
            "aac", "audio/aac", "amr", "audio/amr");

    private final ApiServer server;

    Cos(ApiServer server) {
        this.server = server;
    }

    /** "bucket/key" of a URL of this storage (any host), or null. */
    static String keyOf(String url) {
        try {
            String path = new URI(url).getPath();
            return path != null && path.startsWith(PREFIX) && validKey(path.substring(PREFIX.length()))
                    ? path.substring(PREFIX.length()) : null;
        } catch (URISyntaxException e) {
            return null;
        }
    }

    private static boolean validKey(String key) {
        int slash = key.indexOf('/');
        return slash > 0 && slash < key.length() - 1;
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String key = ex.getRequestURI().getPath().substring(PREFIX.length());
        String method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
        Store store = server.store;
        if (!validKey(key)) {
            error(ex, 404, "NoSuchKey");
        } else if (method.equals("PUT")) {
            byte[] body = ex.getRequestBody().readAllBytes();
            String token = ex.getRequestHeaders().getFirst("x-cos-security-token");
            synchronized (store) {
                if (!store.sessionTokenValid(token)) {
                    error(ex, 403, "AccessDenied");
                    return;
                }
                store.files.put(key, body);
            }
            ex.getResponseHeaders().set("ETag", "\"" + md5(body) + "\"");
            ApiServer.send(ex, 200, null, new byte[0]);
        } else if (method.equals("GET") || method.equals("HEAD")) {
            byte[] body;
            synchronized (store) {
                body = store.files.get(key);
            }
            if (body == null) {
                error(ex, 404, "NoSuchKey");
                return;
            }
            String ext = key.substring(key.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
            ex.getResponseHeaders().set("ETag", "\"" + md5(body) + "\"");
            ApiServer.send(ex, 200, TYPES.getOrDefault(ext, "application/octet-stream"), body);
        } else {
            error(ex, 405, "MethodNotAllowed");
        }
    }

    private static void error(HttpExchange ex, int status, String code) throws IOException {
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>" + code + "</Code></Error>";
        ApiServer.send(ex, status, "application/xml", xml.getBytes(UTF_8));
    }

    static String md5(byte[] b) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(b)) {
                sb.append(String.format("%02x", x));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
