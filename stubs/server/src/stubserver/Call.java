// API stand-in: one appapi request (its fields and the server it reached) with helpers for services.
package stubserver;

import static java.nio.charset.StandardCharsets.UTF_8;

import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;

final class Call {

    /** A service error: reply ret 200 with data.code and data.msg set. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Fail(int code, String msg) {
            super(msg, null, false, false);
            this.code = code;
        }
    }

    static final int RELOGIN = 700;
    static final String RELOGIN_MSG = "您的登陆状态失效，请重新登陆！";

    final ApiServer server;
    final Store store;
    final Map<String, String> params;

    Call(ApiServer server, Map<String, String> params) {
        this.server = server;
        this.store = server.store;
        this.params = params;
    }

    /** The field's value, "" when absent. */
    String p(String name) {
        return params.getOrDefault(name, "");
    }

    boolean has(String name) {
        return params.containsKey(name);
    }

    /** The field's value; a missing or blank one fails with the given code and message. */
    String need(String name, int code, String msg) {
        String v = p(name).trim();
        if (v.isEmpty()) {
            throw new Fail(code, msg);
        }
        return v;
    }

    /** The calling user, after checking uid and token. */
    Store.User user() {
        Store.User u = store.usersById.get(p("uid"));
        if (u == null || u.token.isEmpty() || !u.token.equals(p("token"))) {
            throw new Fail(RELOGIN, RELOGIN_MSG);
        }
        return u;
    }

    /** An ordered JSON object from key, value pairs (values may be null). */
    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    static Map<String, String> parseForm(String s) {
        Map<String, String> m = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) {
            return m;
        }
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            m.put(URLDecoder.decode(k, UTF_8), URLDecoder.decode(v, UTF_8));
        }
        return m;
    }
}
