package com.priroria.wb.common.util;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Opens the screens of the "app" route group by path, with the extras those screens read.
 */
public class RouteUtil {

    public static final String PATH_VIP = "/app/VipActivity";
    public static final String PATH_MY_COIN = "/app/MyCoinActivity";
    public static final String PATH_USER_HOME = "/app/UserHomeActivity";
    public static final String PATH_DYNAMIC_CIRCLE = "/app/DynamicCircleActivity";

    public static void forwardVip() {
        ARouter.getInstance().build(PATH_VIP).navigation();
    }

    public static void forwardMyCoin() {
        ARouter.getInstance().build(PATH_MY_COIN).navigation();
    }

    public static void forwardUserHome(String uid) {
        ARouter.getInstance().build(PATH_USER_HOME).withString("liveuid", uid).navigation();
    }

    /**
     * The dynamics of one topic.
     */
    public static void forwardDynamicCirlce(String topic) {
        ARouter.getInstance().build(PATH_DYNAMIC_CIRCLE).withString("topic", topic).navigation();
    }
}
