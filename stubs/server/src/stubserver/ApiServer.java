// API stand-in: a local HTTP server that plays the app's backend (the appapi services,
// the COS object storage the app uploads to, and the web pages the app opens).
package stubserver;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ApiServer {

    /** One appapi service: returns the value of data.info, or throws Call.Fail for a service error. */
    interface Service {
        Object handle(Call c);
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    final Store store = new Store();
    private final Map<String, Service> services = new HashMap<>();
    private final HttpServer http;
    private final ExecutorService pool;

    private ApiServer(int port) throws IOException {
        LoginServices.register(services);
        UserServices.register(services);
        UploadServices.register(services);
        DynamicServices.register(services);
        PeopleServices.register(services);
        HomeServices.register(services);
        ImServices.register(services);
        LiveServices.register(services);
        MoneyServices.register(services);
        MineServices.register(services);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "api-stand-in");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/appapi", guarded(this::api));
        http.createContext("/cos/", guarded(new Cos(this)));
        http.createContext("/appapi/pay/", guarded(ex -> MoneyServices.notify(this, ex)));
        http.createContext("/page/", guarded(ex -> Pages.handle(this, ex)));
        http.createContext("/", guarded(ex -> send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(UTF_8))));
    }

    public static ApiServer start(int port) {
        try {
            ApiServer s = new ApiServer(port);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        ApiServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("API stand-in listening on " + s.baseUrl());
        new CountDownLatch(1).await();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://localhost:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last SMS code issued to that number (the stand-in's SMS outbox), or null. */
    public String lastCode(String mobile) {
        synchronized (store) {
            return store.outbox.get(mobile);
        }
    }

    /** The app version Home.GetConfig announces. */
    public void setApkVersion(String v) {
        synchronized (store) {
            store.apkVersion = v;
        }
    }

    private void api(HttpExchange ex) throws IOException {
        Map<String, String> p = Call.parseForm(ex.getRequestURI().getRawQuery());
        if ("POST".equalsIgnoreCase(ex.getRequestMethod())) {
            p.putAll(Call.parseForm(new String(ex.getRequestBody().readAllBytes(), UTF_8)));
        }
        String name = p.getOrDefault("service", "");
        Service s = services.get(name);
        Map<String, Object> reply;
        int code = 0;
        if (s == null) {
            reply = Call.obj("ret", 400, "msg", "非法请求：服务" + name + "不存在", "data", null);
        } else {
            Object info;
            String msg = "";
            try {
                synchronized (store) {
                    info = s.handle(new Call(this, p));
                }
            } catch (Call.Fail f) {
                code = f.code;
                msg = f.getMessage();
                info = List.of();
            }
            reply = Call.obj("ret", 200, "msg", "", "data", Call.obj("code", code, "msg", msg, "info", info));
        }
        System.out.println("API " + name + (s == null ? " unknown" : " code " + code));
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(UTF_8));
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        if (type != null) {
            ex.getResponseHeaders().set("Content-Type", type);
        }
        boolean head = "HEAD".equalsIgnoreCase(ex.getRequestMethod());
        ex.sendResponseHeaders(status, head || body.length == 0 ? -1 : body.length);
        if (!head && body.length > 0) {
            ex.getResponseBody().write(body);
        }
    }

    private static HttpHandler guarded(HttpHandler h) {
        return ex -> {
            try {
                h.handle(ex);
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(UTF_8));
                } catch (IOException | RuntimeException ignored) {
                    // headers were already sent
                }
            } finally {
                ex.close();
            }
        };
    }
}
