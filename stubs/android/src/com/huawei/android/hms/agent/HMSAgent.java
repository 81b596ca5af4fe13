// Stand-in for Huawei's HMSAgent: init only records that the agent was started for the application (no push service).
package com.huawei.android.hms.agent;

import android.app.Application;

public class HMSAgent {
    private static volatile Application application;

    private HMSAgent() {
    }

    public static boolean init(Application app) {
        if (app == null) return false;
        application = app;
        return true;
    }
}
