/*
 * Checks what the splash screen does first: the consent dialog, the server version check and the
 * route chosen from the stored consent, token and profile state. splash() launches SplashActivity
 * and waits until one of three outcomes appears: the consent dialog, an update dialog or a started
 * activity. Each test can therefore read the outcome straight after it.
 */
package com.priroria.wb.milian;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.priroria.wb.common.util.Tools;
import com.priroria.wb.common.util.Tools2;
import com.priroria.wb.milian.ui.activity.MainActivity;
import com.priroria.wb.milian.ui.activity.SplashActivity;
import com.priroria.wb.milian.ui.activity.login.RegisterInfoActivity;
import com.priroria.wb.milian.ui.activity.login.WelLoginActivity;

import org.junit.Test;

/** Start: consent, version check and the routing by stored sign-in and profile state. */
public class StartTest extends AppTestBase {

    static SplashActivity splash() {
        SplashActivity splash = launch(SplashActivity.class, new Intent());
        waitFor("the splash's delayed start", () -> shown(splash, "隐私政策与用户协议") != null || shadowOf(splash).peekNextStartedActivity() != null
                || shown(splash, "版本更新") != null);
        return splash;
    }

    @Test
    public void firstLaunchAsksForConsentAndDecliningCloses() {
        SplashActivity splash = splash();
        clickText(splash, "暂不使用");
        // Declining must finish the splash, store no consent and start no activity.
        assertTrue(splash.isFinishing());
        assertFalse(Tools2.getAgreexy());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void agreeingIsRememberedAndWithoutTokenOpensLogin() {
        SplashActivity splash = splash();
        clickText(splash, "同意");
        assertTrue(Tools2.getAgreexy());
        waitForStart(splash, WelLoginActivity.class);

        // With consent stored, a second splash skips the dialog. It still goes to login, since no
        // token is saved.
        SplashActivity again = splash();
        assertNull("no consent dialog once agreed", shown(again, "隐私政策与用户协议"));
        waitForStart(again, WelLoginActivity.class);
    }

    @Test
    public void anotherServerVersionShowsTheUpdateDialog() {
        Tools2.saveAgreexy(true);
        // With server version 1.0.1 against the app's 1.0.0, the splash stays on the update dialog
        // and starts nothing. The finally restores 1.0.0.
        server.setApkVersion("1.0.1");
        try {
            SplashActivity splash = splash();
            assertNotNull(shown(splash, "版本更新"));
            assertNull(shadowOf(splash).getNextStartedActivity());
        } finally {
            server.setApkVersion("1.0.0");
        }
    }

    @Test
    public void storedTokenRoutesByProfileState() throws Exception {
        Tools2.saveAgreexy(true);
        // A signed-in phone without a profile is routed to RegisterInfoActivity, and a registered
        // one to MainActivity. A token the server does not know sends the splash back to login.
        Accounts.signedIn(server, "13800000001");
        waitForStart(splash(), RegisterInfoActivity.class);

        Accounts.registered(server, "13800000002");
        waitForStart(splash(), MainActivity.class);

        Tools.saveToken("expired");
        waitForStart(splash(), WelLoginActivity.class);
    }
}
