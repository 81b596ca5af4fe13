// Stand-in for JVerification's JVerificationInterface: a carrier sign-in service. It works over mobile data only
// and signs in with the SIM's line number; no page is shown. Results are posted to the main thread.
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

public class JVerificationInterface {
    private static final String TAG = "JVerificationInterface";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Context appContext;
    private static JVerifyUIConfig uiConfig;

    private JVerificationInterface() {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static boolean checkVerifyEnable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    /**
     * Unlike the real SDK, the timeout is ignored here. 7000 needs a connected mobile network.
     */
    public static void preLogin(Context context, int timeout, final PreLoginListener listener) {
        NetworkInfo info = activeNetwork(context);
        final boolean mobile = info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (mobile) listener.onResult(7000, "预取号成功");
                else listener.onResult(7001, "请关闭wifi");
            }
        });
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig config) {
        uiConfig = config;
    }

    /**
     * Settings are ignored, and the 6000 content is "jv:" plus the line number, not the one-time
     * token the real SDK returns. An empty number gives 6001.
     */
    public static void loginAuth(Context context, LoginSettings settings, final VerifyListener listener) {
        String number = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) number = tm.getLine1Number();
        } catch (SecurityException e) {
            Log.w(TAG, "no permission to read the line number", e);
        }
        final String line = number;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(line)) listener.onResult(6001, "获取号码失败", null);
                else listener.onResult(6000, "jv:" + line, "CM");
            }
        });
    }

    private static NetworkInfo activeNetwork(Context context) {
        Context c = context != null ? context : appContext;
        ConnectivityManager cm = c == null ? null : (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }
}
