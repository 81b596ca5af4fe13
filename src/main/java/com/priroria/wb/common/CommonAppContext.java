/*
 * Holds the running Application in a static field and gives out one shared Handler, made in
 * onCreate or on first request from getHandler. MultiDex is installed in attachBaseContext and
 * again at the start of onCreate, before super.onCreate.
 */
package com.priroria.wb.common;

import android.app.Application;
import android.content.Context;
import android.os.Handler;

import androidx.multidex.MultiDex;

public class CommonAppContext extends Application {

    /**
     * Set only in onCreate, so it stays null until the Application has been created.
     */
    public static CommonAppContext commonAppContext;

    @Override
    public void onCreate() {
        MultiDex.install(this);
        super.onCreate();
        commonAppContext = this;
        handler = new Handler() {
        };
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    public Handler handler;

    /**
     * Creates the Handler lazily if onCreate has not yet made it. The no-argument Handler uses the
     * calling thread's Looper.
     */
    public Handler getHandler() {
        if (handler == null) {
            handler = new Handler() {
            };
        }
        return handler;
    }
}
