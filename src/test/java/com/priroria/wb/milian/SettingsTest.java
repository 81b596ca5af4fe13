/*
 * Exercises the settings screens of a signed-in user against the test server. Each test signs in a
 * fresh phone through signedIn. Tests that need that phone again rebuild its number as 13400000
 * plus (100 + users), which is the last number handed out. One test checks the switches in the
 * server's base info and local preferences, then cache clearing, the version check with a
 * temporarily raised server version, the privacy page and logout. Others cover a switch refused
 * after a second sign-in, an account cancellation that blocks a new sign-in, and the about,
 * consent and feedback screens.
 */
package com.priroria.wb.milian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.priroria.wb.common.ui.activity.WebViewActivity;
import com.priroria.wb.common.util.Tools;
import com.priroria.wb.milian.ui.activity.MainActivity;
import com.priroria.wb.milian.ui.activity.login.WelLoginActivity;
import com.priroria.wb.milian.ui.activity.user.AboutActivity;
import com.priroria.wb.milian.ui.activity.user.AccountsecurityActivity;
import com.priroria.wb.milian.ui.activity.user.FeedBackActivity;
import com.priroria.wb.milian.ui.activity.user.SettingActivity;
import com.priroria.wb.milian.ui.activity.user.YsxyActivity;

import java.time.Duration;

import org.junit.Test;

/** Settings: switches, chat sound, cache, version, pages, logout; cancellation; about, consent, feedback. */
public class SettingsTest extends AppTestBase {

    /**
     * Counts phones handed out in this class. It is static, so it is not reset with each new
     * instance that JUnit makes per test method.
     */
    private static int users;

    private static MainActivity signedIn() throws Exception {
        // The first call gives 13400000101 and leaves users at 1, so 100 + users later names that
        // same phone.
        return MineTabTest.openMine("13400000" + (101 + users++));
    }

    @Test
    public void settingsReachTheServerAndLogoutReturnsToLogin() throws Exception {
        MainActivity main = signedIn();
        SettingActivity settings = launch(SettingActivity.class, new Intent());
        // Each click flips one switch. The server must then show isvoice and isvideo at "0" and
        // isdisturb at "1", while the chat switch is kept locally as chatMusicClose.
        click(settings, R.id.voiceSwitch);
        click(settings, R.id.videoSwitch);
        click(settings, R.id.greetSwitch);
        click(settings, R.id.chatSwitch);
        settle();
        JsonObject info = Accounts.call(server, "User.GetBaseInfo", "uid", Tools.getUid(), "token", Tools.getToken())
                .getAsJsonObject().getAsJsonObject("info");
        assertEquals("0", info.get("isvoice").getAsString());
        assertEquals("0", info.get("isvideo").getAsString());
        assertEquals("1", info.get("isdisturb").getAsString());
        assertTrue(Tools.getSpUtils().getBoolean("chatMusicClose", false));

        click(settings, R.id.llCacheView);
        // Idling the main looper for two seconds of fake time runs the delayed work that shows the
        // success toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("缓存清除成功", latestToast());

        click(settings, R.id.llVersion);
        waitFor("the version check", () -> "已是最新版".equals(latestToast()));
        // A server version above the app's 1.0.0 makes the same click show the update dialog. The
        // finally restores 1.0.0, so later tests see no update.
        server.setApkVersion("2.0.0");
        try {
            click(settings, R.id.llVersion);
            waitFor("the update dialog", () -> shown(settings, "版本更新") != null);
        } finally {
            server.setApkVersion("1.0.0");
        }

        click(settings, R.id.llYsxy);
        waitForStart(settings, WebViewActivity.class);

        // Logout must start WelLoginActivity, finish both settings and the main screen, and clear
        // the stored uid.
        click(settings, R.id.logoutView);
        waitForStart(settings, WelLoginActivity.class);
        assertTrue(settings.isFinishing() && main.isFinishing());
        assertEquals("", Tools.getUid());
    }

    @Test
    public void aSwitchTheServerRefusesIsToldAndNotKept() throws Exception {
        signedIn();
        // This is the phone signedIn just used. A second UserLogin for it on the server makes the
        // app's switch call fail with the expired-login toast, and the local isvoice stays "1".
        String phone = "13400000" + (100 + users);
        SettingActivity settings = launch(SettingActivity.class, new Intent());
        Accounts.call(server, "Login.GetCode", "mobile", phone);
        Accounts.call(server, "Login.UserLogin", "user_login", phone, "code", server.lastCode(phone), "source", "1");
        click(settings, R.id.voiceSwitch);
        waitFor("the refusal", () -> "您的登陆状态失效，请重新登陆！".equals(latestToast()));
        assertEquals("1", Tools.getInfo().getIsvoice());
    }

    @Test
    public void cancelledAccountCannotSignInAgain() throws Exception {
        signedIn();
        String phone = "13400000" + (100 + users);
        AccountsecurityActivity screen = launch(AccountsecurityActivity.class, new Intent());
        // The security screen shows the signed-in phone. Confirming cancellation finishes the
        // screen with the cancelled toast.
        assertEquals(phone, ((TextView) screen.findViewById(R.id.phoneView)).getText().toString());
        click(screen, R.id.cancellationView);
        clickText(screen, "确定注销");
        waitFor("the cancellation", screen::isFinishing);
        assertEquals("账户已注销", latestToast());
        // Accounts.signedIn must throw an AssertionError whose message carries the server's
        // cancelled-number text. fail() also throws an AssertionError, which the catch then
        // rejects, because that message lacks the text.
        try {
            Accounts.signedIn(server, phone);
            fail("a cancelled phone signed in");
        } catch (AssertionError e) {
            assertTrue(e.getMessage(), e.getMessage().contains("该手机号已注销"));
        }
    }

    @Test
    public void aboutConsentAndFeedback() throws Exception {
        MainActivity main = signedIn();
        AboutActivity about = launch(AboutActivity.class, new Intent());
        assertEquals("V1.0.0", ((TextView) about.findViewById(R.id.versionView)).getText().toString());

        YsxyActivity consent = launch(YsxyActivity.class, new Intent());
        // Agreeing closes only the consent screen, while declining finishes the main screen as
        // well.
        clickText(consent, "同意");
        assertTrue(consent.isFinishing() && !main.isFinishing());
        consent = launch(YsxyActivity.class, new Intent());
        clickText(consent, "暂不使用");
        assertTrue(consent.isFinishing() && main.isFinishing());

        FeedBackActivity feedback = launch(FeedBackActivity.class, new Intent());
        // An empty feedback is refused with a toast. Once text is entered, a second tap sends it,
        // and success finishes the screen.
        tap(feedback, R.id.rightTxtView);
        assertEquals("请输入反馈意见", latestToast());
        ((EditText) feedback.findViewById(R.id.contentView)).setText("希望增加夜间模式");
        tap(feedback, R.id.rightTxtView);
        waitFor("the feedback", feedback::isFinishing);
        assertEquals("提交成功", latestToast());
    }
}
