/*
 * Places voice and video calls from another user's home page and follows each call to its screen.
 * The user created last by ChatTest.user is the one left signed in, so the order of those calls
 * decides who calls whom. The man's video call goes through a denied permission prompt, a coin
 * recharge and then ChatAudienceActivity; the woman's voice call goes straight to
 * ChatAnchorActivity.
 */
package com.priroria.wb.milian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.widget.TextView;


import com.alipay.sdk.app.PayTask;
import com.priroria.wb.common.ui.activity.ChatAnchorActivity;
import com.priroria.wb.common.ui.activity.ChatAudienceActivity;
import com.priroria.wb.milian.ui.activity.user.MyCoinActivity;
import com.priroria.wb.milian.ui.activity.user.UserHomeActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Voice and video calls from a user's home: permissions, which side calls, the 1008 recharge, the call screens. */
public class CallTest extends AppTestBase {

    /**
     * The permission set that is denied and later granted to the application. The same array sizes
     * the denial results.
     */
    static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};

    /** The call screen shows the peer, chat type and price, and closes once the hang-up is taken. */
    static void showsAndHangsUp(Activity call, String peer, String type, String price) {
        assertNotNull(shown(call, peer));
        assertNotNull(shown(call, type));
        assertNotNull(shown(call, price));
        click(call, R.id.hangView);
        // isFinishing turns true once the hang-up has been handled, which closes the call screen.
        waitFor("the hang-up", call::isFinishing);
    }

    @Test
    public void aMansVideoCallAsksPermissionsAndCoinsThenShowsHerAndHangsUp() throws Exception {
        // Created before him, so he remains signed in and he is the caller.
        String her = ChatTest.user("13900000011", "2", "小红")[0];
        ChatTest.user("13900000012", "1", "小明");
        ChatTest.start();
        UserHomeActivity home = ChatTest.home(her, "小红");

        click(home, R.id.videoView);
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        // The prompt appears as a started intent with the system's request-permissions action, and
        // that intent is taken off the queue here.
        assertEquals("the system's permission dialog", "android.content.pm.action.REQUEST_PERMISSIONS",
                shadowOf(home).getNextStartedActivity().getAction());
        int[] denied = new int[PERMISSIONS.length];
        java.util.Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        // The results are sent back by hand, all denied, because Robolectric does not answer a
        // permission request.
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("应用权限未打开", latestToast());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);

        // With the permissions granted, the second click reaches the coin check; a new account has
        // no coins, so the recharge popup quotes the 60 coins per minute video price.
        click(home, R.id.videoView);
        waitFor("the recharge pop-up (no coins)", () -> popupShown(home));
        assertTrue(((TextView) inPopup(home, R.id.tipView)).getText().toString().contains("60觅币/分钟"));
        inPopup(home, R.id.okView).performClick();
        MyCoinActivity coins = launch(MyCoinActivity.class, waitForStart(home, MyCoinActivity.class));
        waitFor("the coin packages", () -> shown(coins, "60觅币") != null);
        clickItem(coins, "60觅币");
        // Makes the payment report success. The finally block resets it, so a failing assertion
        // does not leave later tests paying.
        PayTask.setTestPaid(true);
        try {
            click(coins, R.id.chargeView);
            waitFor("the recharge", () -> "充值成功".equals(latestToast()));
        } finally {
            PayTask.setTestPaid(false);
        }

        // The third click, now with coins, starts the audience-side call screen with her as the
        // peer.
        click(home, R.id.videoView);
        showsAndHangsUp(launch(ChatAudienceActivity.class, waitForStart(home, ChatAudienceActivity.class)), "小红", "视频通话", "60觅币/分钟");
    }

    @Test
    public void aWomanCallsAsAnchor() throws Exception {
        String him = ChatTest.user("13900000013", "1", "阿强")[0];
        // Created last, so she is signed in. Her permissions are granted before the start, so no
        // prompt or recharge comes between her click and the anchor screen.
        ChatTest.user("13900000014", "2", "小美");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        ChatTest.start();
        UserHomeActivity home = ChatTest.home(him, "阿强");
        click(home, R.id.voiceView);
        showsAndHangsUp(launch(ChatAnchorActivity.class, waitForStart(home, ChatAnchorActivity.class)), "阿强", "语音通话", "30觅币/分钟");
    }
}
