// Stand-in for the Tencent IM v2 client's V2TIMManager: signs in to the IM relay of the API stand-in (services
// TIM.* under the system property "im.endpoint", default http://localhost:8090/), sends one-to-one texts through
// it and, while signed in, polls it for texts sent to this user. Callbacks run on the main thread.
package com.tencent.imsdk.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Received texts reach listeners only through the poll this class runs every 300 ms while signed
 * in, so they arrive after up to that delay plus the request time, unlike the real client, which
 * gets messages pushed over its open connection.
 */
public class V2TIMManager {
    public static final String DEFAULT_ENDPOINT = "http://localhost:8090/";
    private static final int ERR_NOT_LOGGED_IN = 6014;
    private static final int ERR_NETWORK = 9520;
    private static final V2TIMManager INSTANCE = new V2TIMManager();

    private final ExecutorService io = Executors.newSingleThreadExecutor(V2TIMManager::daemon);
    private ScheduledExecutorService poller;
    private String loginUser;
    private String userSig;
    /** Counts sessions, so that replies of an ended session are dropped. */
    private int session;
    private long lastSeq;

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMMessageManager getMessageManager() {
        return V2TIMMessageManager.INSTANCE;
    }

    /** Starts the SDK afresh: a session of an earlier start ends. */
    public synchronized boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config) {
        endSession();
        V2TIMMessageManager.INSTANCE.clear();
        // Answers true whatever context, sdkAppID and config hold; the real SDK uses sdkAppID to
        // pick the app it signs users in to.
        return true;
    }

    public void login(final String userID, final String userSig, final V2TIMCallback callback) {
        final int at;
        synchronized (this) {
            endSession();
            at = session;
        }
        io.execute(() -> {
            try {
                JSONObject info = (JSONObject) post("TIM.Login", "identifier", userID, "usersig", userSig);
                synchronized (this) {
                    if (at != session) {
                        return;
                    }
                    loginUser = userID;
                    this.userSig = userSig;
                    lastSeq = info.optLong("seq");
                    poller = Executors.newSingleThreadScheduledExecutor(V2TIMManager::daemon);
                    poller.scheduleWithFixedDelay(() -> poll(at), 300, 300, TimeUnit.MILLISECONDS);
                }
                onMain(callback::onSuccess);
            } catch (ImError e) {
                onMain(() -> callback.onError(e.code, e.getMessage()));
            }
        });
    }

    public void logout(V2TIMCallback callback) {
        synchronized (this) {
            endSession();
        }
        if (callback != null) {
            onMain(callback::onSuccess);
        }
    }

    public synchronized String getLoginUser() {
        return loginUser;
    }

    /** Sends text to userID; returns the message id ("" until the relay has taken it). */
    public String sendC2CTextMessage(final String text, final String userID, final V2TIMValueCallback<V2TIMMessage> callback) {
        final String user;
        final String sig;
        synchronized (this) {
            user = loginUser;
            sig = userSig;
        }
        io.execute(() -> {
            try {
                if (user == null) {
                    throw new ImError(ERR_NOT_LOGGED_IN, "not logged in");
                }
                JSONObject info = (JSONObject) post("TIM.Send", "identifier", user, "usersig", sig, "to", userID, "text", text);
                V2TIMMessage msg = new V2TIMMessage(info, user);
                onMain(() -> callback.onSuccess(msg));
            } catch (ImError e) {
                onMain(() -> callback.onError(e.code, e.getMessage()));
            }
        });
        // Always returns an empty id, even after the relay has taken the text, while the real SDK
        // returns the new message's id at once; here the id is only on the V2TIMMessage given to
        // onSuccess.
        return "";
    }

    /** Runs the history request of the message manager for the signed-in user. */
    void history(final String peer, final int count, final String before, final V2TIMValueCallback<java.util.List<V2TIMMessage>> callback) {
        final String user;
        final String sig;
        synchronized (this) {
            user = loginUser;
            sig = userSig;
        }
        io.execute(() -> {
            try {
                if (user == null) {
                    throw new ImError(ERR_NOT_LOGGED_IN, "not logged in");
                }
                JSONArray info = (JSONArray) post("TIM.History", "identifier", user, "usersig", sig, "peer", peer,
                        "count", String.valueOf(count), "before", before);
                java.util.List<V2TIMMessage> list = new java.util.ArrayList<>();
                for (int i = 0; i < info.length(); i++) {
                    list.add(new V2TIMMessage(info.getJSONObject(i), user));
                }
                onMain(() -> callback.onSuccess(list));
            } catch (ImError e) {
                onMain(() -> callback.onError(e.code, e.getMessage()));
            } catch (org.json.JSONException e) {
                onMain(() -> callback.onError(ERR_NETWORK, e.getMessage()));
            }
        });
    }

    private void poll(int at) {
        String user;
        String sig;
        long after;
        synchronized (this) {
            if (at != session) {
                return;
            }
            user = loginUser;
            sig = userSig;
            after = lastSeq;
        }
        try {
            JSONArray info = (JSONArray) post("TIM.Poll", "identifier", user, "usersig", sig, "after", String.valueOf(after));
            for (int i = 0; i < info.length(); i++) {
                JSONObject o = info.getJSONObject(i);
                synchronized (this) {
                    if (at != session) {
                        return;
                    }
                    lastSeq = Math.max(lastSeq, o.optLong("seq"));
                }
                V2TIMMessage msg = new V2TIMMessage(o, user);
                onMain(() -> V2TIMMessageManager.INSTANCE.received(msg));
            }
        } catch (ImError e) {
            if (e.code != ERR_NETWORK) { // the relay no longer takes this sig: the session is over
                synchronized (this) {
                    if (at == session) {
                        endSession();
                    }
                }
            }
        } catch (org.json.JSONException ignored) {
            // a malformed reply: try again at the next poll
        }
    }

    private void endSession() {
        session++;
        loginUser = null;
        userSig = null;
        if (poller != null) {
            poller.shutdownNow();
            poller = null;
        }
    }

    private static void onMain(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private static Thread daemon(Runnable r) {
        Thread t = new Thread(r, "im-stand-in");
        t.setDaemon(true);
        return t;
    }

    /** Posts a relay service and returns data.info; a refusal or network error is an ImError. */
    private static Object post(String service, String... fields) throws ImError {
        try {
            StringBuilder body = new StringBuilder();
            for (int i = 0; i < fields.length; i += 2) {
                body.append(i == 0 ? "" : "&").append(fields[i]).append('=')
                        .append(URLEncoder.encode(fields[i + 1] == null ? "" : fields[i + 1], "UTF-8"));
            }
            String endpoint = System.getProperty("im.endpoint", DEFAULT_ENDPOINT);
            URL url = new URL((endpoint.endsWith("/") ? endpoint : endpoint + "/") + "appapi/?service=" + service);
            HttpURLConnection c = (HttpURLConnection) url.openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setConnectTimeout(5000);
            c.setReadTimeout(10000);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (InputStream in = c.getInputStream()) {
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) {
                    bytes.write(buf, 0, n);
                }
            }
            JSONObject data = new JSONObject(bytes.toString("UTF-8")).getJSONObject("data");
            if (data.getInt("code") != 0) {
                throw new ImError(data.getInt("code"), data.optString("msg"));
            }
            return data.get("info");
        } catch (java.io.IOException | org.json.JSONException e) {
            throw new ImError(ERR_NETWORK, String.valueOf(e.getMessage()));
        }
    }

    static final class ImError extends Exception {
        private static final long serialVersionUID = 1L;
        final int code;

        ImError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }
}
