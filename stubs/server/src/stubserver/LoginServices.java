// API stand-in: the backend's Home and Login services (app config, SMS codes, sign-in).
package stubserver;

import static stubserver.Call.obj;

import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class LoginServices {

    /** Tokens handed out by the device's one-tap sign-in stand-in: "jv:" and the phone number. */
    private static final Pattern ONE_TAP_TOKEN = Pattern.compile("jv:(\\d{11})");

    static void register(Map<String, ApiServer.Service> m) {
        m.put("Home.GetConfig", LoginServices::getConfig);
        m.put("Login.GetCode", LoginServices::getCode);
        m.put("Login.UserLogin", LoginServices::userLogin);
        m.put("Login.OneClickLogin", LoginServices::oneClickLogin);
    }

    static Object getConfig(Call c) {
        return List.of(obj("apk_ver", c.store.apkVersion,
                "apk_des", "1. 优化使用体验\n2. 修复已知问题",
                "apk_url", c.server.baseUrl() + "page/download.html"));
    }

    static Object getCode(Call c) {
        String mobile = c.p("mobile").trim();
        if (!mobile.matches("1\\d{10}")) {
            throw new Call.Fail(1001, "请输入正确的手机号");
        }
        String code = String.format("%06d", c.store.rnd.nextInt(1_000_000));
        c.store.codes.put(mobile, code);
        c.store.outbox.put(mobile, code);
        System.out.println("SMS " + mobile + ": " + code);
        return List.of();
    }

    static Object userLogin(Call c) {
        String mobile = c.p("user_login").trim();
        String code = c.p("code").trim();
        if (code.isEmpty() || !code.equals(c.store.codes.get(mobile))) {
            throw new Call.Fail(1002, "验证码错误");
        }
        c.store.codes.remove(mobile);
        return signIn(c.store, mobile);
    }

    static Object oneClickLogin(Call c) {
        Matcher m = ONE_TAP_TOKEN.matcher(c.p("login_token").trim());
        if (!m.matches()) {
            throw new Call.Fail(1003, "一键登录失败，请使用验证码登录");
        }
        return signIn(c.store, m.group(1));
    }

    /** Finds or creates the user and gives it a fresh token (an earlier token stops working). */
    private static Object signIn(Store s, String mobile) {
        Store.User u = s.userForPhone(mobile);
        if (u.cancelled) {
            throw new Call.Fail(1004, "该手机号已注销，不能再登录");
        }
        u.token = s.hex(16);
        u.usersig = s.hex(32);
        return List.of(obj("id", u.id, "token", u.token, "usersig", u.usersig));
    }

    private LoginServices() {
    }
}
