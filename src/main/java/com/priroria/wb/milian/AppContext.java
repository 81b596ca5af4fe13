/*
 * Sets up shared services when the app process starts and tracks whether any activity is visible.
 * The static block installs the default pull-to-refresh header and footer before any layout is
 * built. onCreate stores the instance for getContext, then starts crash handling, routing, phone
 * verification (only when Tools2.getAgreexy() is true), live-video logging, IM and push, and
 * finally registers lifecycle callbacks. Those callbacks share mCount and mFront to report
 * foreground and background changes to CommonAppConfig. packageCode and packageCodeName read this
 * package's version info.
 */
package com.priroria.wb.milian;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;

import androidx.core.content.ContextCompat;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.priroria.wb.common.CommonAppContext;
import com.priroria.wb.common.util.CommonAppConfig;
import com.priroria.wb.common.util.CrashHandler;
import com.priroria.wb.common.util.L;
import com.priroria.wb.common.util.Tools2;
import com.priroria.wb.im.utils.ImMessageUtil;
import com.priroria.wb.im.utils.PushUtil;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.rtmp.TXLiveBase;

public class AppContext extends CommonAppContext {

    /**
     * Assigned in onCreate, so getContext returns null until that has run.
     */
    private static AppContext sContext;
    /**
     * Becomes true when an activity starts and false when the started count drops to zero, so each
     * change is reported once rather than on every start.
     */
    private boolean mFront;
    private Handler handler;
    /**
     * Number of activities started but not yet stopped. For example, A starts (1), B starts (2), A
     * stops (1): the app is still in front.
     */
    private int mCount;

    static {
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) ->
                new ClassicsHeader(context));
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> {
            return new ClassicsFooter(context);
        });
    }

    public AppContext() {
        // new Handler() binds to the looper of the thread that builds it, which for an Application
        // is the main thread, so work posted through getHandler runs there.
        handler = new Handler();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before initJpush can run, because initJpush passes sContext to the verification SDK.
        sContext = this;
        CrashHandler crashHandler = CrashHandler.getInstance();
        // Installed ahead of the other setup steps so that it is already in place while they run.
        crashHandler.init(getApplicationContext());
        //初始化arouter实例
        ARouter.init(this);
        // Verification is set up here only when Tools2.getAgreexy() is true; otherwise initJpush
        // must be called later by whoever flips that flag.
        if (Tools2.getAgreexy()) {
        initJpush();
    }
        TXLiveBase.setConsoleEnabled(true);
        TXLiveBase.setLogLevel(1);

        ImMessageUtil.getInstance().init();
        PushUtil.init(this);
        registerActivityLifecycleCallbacks();

        ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
    }

    //极光极验证

    public void initJpush() {
        JVerificationInterface.init(sContext);
        // Styles the verification screen with a navigation bar coloured from a resource, a status
        // bar matching it and an opaque bar; the config is applied only after init has run.
        JVerifyUIConfig.Builder builder = new JVerifyUIConfig.Builder();

        builder.setNavColor(ContextCompat.getColor(this, R.color.c_7C3AEA))
                .setStatusBarColorWithNav(true)
                .setNavReturnImgPath("2131689478")
                .setNavTransparent(false);
        JVerificationInterface.setCustomUIWithConfig(builder.build());
    }

    /**
     * 获取版本号
     */
    public int packageCode() {
        PackageManager manager = this.getPackageManager();
        // Stays 0 if the lookup of this package fails.
        int code = 0;
        try {
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            code = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return code;
    }

    /**
     * 获取App版本
     */
    public String packageCodeName() {
        PackageManager manager = this.getPackageManager();
        // Stays empty if the lookup fails, so callers never get null from that path.
        String codeName = "";
        try {
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            codeName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return codeName;
    }

    public static AppContext getContext() {
        return sContext;
    }

    @Override
    public Handler getHandler() {
        return handler;
    }

    private void registerActivityLifecycleCallbacks() {
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
                mCount++;
                // Only the first start after being in the background flips the flag and notifies
                // CommonAppConfig.
                if (!mFront) {
                    mFront = true;
                    L.e("AppContext------->处于前台");
                    CommonAppConfig.getInstance().setFrontGround(true);
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                mCount--;
                // Android starts the incoming activity before stopping the outgoing one, so moving
                // between screens keeps the count above zero; only leaving every screen reaches
                // zero.
                if (mCount == 0) {
                    mFront = false;
                    L.e("AppContext------->处于后台");
                    CommonAppConfig.getInstance().setFrontGround(false);
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    protected void initPush() {

    }
}
