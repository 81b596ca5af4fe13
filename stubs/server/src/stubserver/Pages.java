// API stand-in: the backend's web pages the app opens (/page/<name>.html: agreement, privacy, ...).
package stubserver;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Map;

final class Pages {

    /** name -> {title, paragraph}. */
    private static final Map<String, String[]> PAGES = Map.of(
            "agreement", new String[] {"用户协议", "欢迎使用本应用。注册或使用即表示您同意遵守本协议的全部条款。"},
            "privacy", new String[] {"隐私政策", "我们仅在提供服务所必需的范围内收集和使用您的个人信息，并妥善保护。"},
            "download", new String[] {"下载", "请下载并安装最新版本的应用，以获得更好的使用体验。"},
            "wallet_recharge", new String[] {"充值说明", "充值成功后金币将即时到账，如有疑问请联系客服。"},
            "wallet_expand", new String[] {"消费记录", "暂无消费记录。"},
            "wallet_income", new String[] {"收益记录", "暂无收益记录。"},
            "cash_record", new String[] {"提现记录", "暂无提现记录。"});

    static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String name = path.startsWith("/page/") && path.endsWith(".html")
                ? path.substring(6, path.length() - 5) : "";
        String[] page = PAGES.get(name);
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

    private Pages() {
    }
}
