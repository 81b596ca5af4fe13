package com.priroria.wb.common.util;

import com.alibaba.android.arouter.launcher.ARouter;
import com.priroria.wb.common.CommonAppContext;
import com.priroria.wb.common.bean.ChatAnchorParam;
import com.priroria.wb.common.bean.ChatAudienceParam;
import com.priroria.wb.common.ui.activity.ChatAnchorActivity;
import com.priroria.wb.common.ui.activity.ChatAudienceActivity;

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

    /**
     * The call screen of a call placed as audience (no route path names it).
     */
    public static void forwardAudienceActivity(ChatAudienceParam param) {
        ChatAudienceActivity.forward(CommonAppContext.commonAppContext, param);
    }

    /**
     * The call screen of a call placed as anchor.
     */
    public static void forwardAnchorActivity(ChatAnchorParam param) {
        ChatAnchorActivity.forward(CommonAppContext.commonAppContext, param);
    }
}
