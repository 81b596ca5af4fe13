// Stand-in for vivo's PushClient: one client per process; initialize() only records that push was started.
package com.vivo.push;

import android.content.Context;

public class PushClient {
    private static PushClient instance;
    private final Context context;
    private volatile boolean initialized;

    private PushClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PushClient getInstance(Context context) {
        if (instance == null) instance = new PushClient(context);
        return instance;
    }

    public void initialize() {
        initialized = true;
    }
}
