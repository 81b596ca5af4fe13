// API stand-in: the backend's web pages the app opens (/page/<name>.html: agreement, privacy, wallet records, ...).
package stubserver;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.List;
import java.util.Map;

final class Pages {

    /** name -> {title, paragraph}. */
    private static final Map<String, String[]> PAGES = Map.of(
            "agreement", new String[] {"用户协议", "欢迎使用本应用。注册或使用即表示您同意遵守本协议的全部条款。"},
            "privacy", new String[] {"隐私政策", "我们仅在提供服务所必需的范围内收集和使用您的个人信息，并妥善保护。"},
            "download", new String[] {"下载", "请下载并安装最新版本的应用，以获得更好的使用体验。"});
    /** Record pages of the signed-in user (?uid=&token=): name -> {title, text when empty}. */
    private static final Map<String, String[]> RECORDS = Map.of(
            "wallet_recharge", new String[] {"充值记录", "暂无充值记录。"},
            "wallet_expand", new String[] {"消费记录", "暂无消费记录。"},
            "wallet_income", new String[] {"收益记录", "暂无收益记录。"},
            "cash_record", new String[] {"提现记录", "暂无提现记录。"});

    static void handle(ApiServer server, HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String name = path.startsWith("/page/") && path.endsWith(".html")
                ? path.substring(6, path.length() - 5) : "";
        String[] page = PAGES.get(name);
        if (RECORDS.containsKey(name)) {
            page = record(server, name, Call.parseForm(ex.getRequestURI().getRawQuery()));
        }
        if (page == null) {
            ApiServer.send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(UTF_8));
            return;
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<title>" + page[0] + "</title></head><body><h1>" + page[0] + "</h1><p>" + page[1]
                + "</p></body></html>";
        ApiServer.send(ex, 200, "text/html; charset=utf-8", html.getBytes(UTF_8));
    }

    private static String[] record(ApiServer server, String name, Map<String, String> q) {
        String title = RECORDS.get(name)[0];
        synchronized (server.store) {
            Store.User u = server.store.usersById.get(q.getOrDefault("uid", ""));
            if (u == null || u.token.isEmpty() || !u.token.equals(q.get("token"))) {
                return new String[] {title, "请先登录"};
            }
            List<String> rows = MoneyServices.records(server.store, u, name);
            return new String[] {title, rows.isEmpty() ? RECORDS.get(name)[1] : String.join("</p><p>", rows)};
        }
    }

    private Pages() {
    }
}
