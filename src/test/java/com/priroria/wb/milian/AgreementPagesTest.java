/*
 * Checks that each agreement link on the splash consent text and on the captcha sign-in screen
 * starts WebViewActivity with the expected page. It goes from clicking a link span, through the
 * started intent, to the URL the launched activity's WebView was asked to load.
 */
package com.priroria.wb.milian;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.priroria.wb.common.ui.activity.WebViewActivity;
import com.priroria.wb.common.util.HtmlConfig;
import com.priroria.wb.milian.ui.activity.SplashActivity;
import com.priroria.wb.milian.ui.activity.login.CaptchaLoginActivity;

import org.junit.Test;

/** The agreement and privacy links open their pages in WebViewActivity. */
public class AgreementPagesTest extends AppTestBase {

    /**
     * Launches the started intent for real and reads the URL that Robolectric's WebView shadow
     * recorded as last loaded, so the check covers what WebViewActivity does with the intent, not
     * only the extras.
     */
    private static String pageOf(Intent intent) {
        WebViewActivity page = launch(WebViewActivity.class, intent);
        WebView webView = page.findViewById(com.priroria.wb.common.R.id.webView);
        return shadowOf(webView).getLastLoadedUrl();
    }

    @Test
    public void consentAndLoginLinksOpenTheirPages() {
        SplashActivity splash = StartTest.splash();
        clickLink(splash, "《用户协议》");
        // waitForStart takes each started intent off the queue, so the second link's check cannot
        // pick up the first link's intent.
        assertEquals(HtmlConfig.USER_PRIVCAY, pageOf(waitForStart(splash, WebViewActivity.class)));
        clickLink(splash, "《隐私政策》");
        assertEquals(HtmlConfig.USER_YINSI, pageOf(waitForStart(splash, WebViewActivity.class)));

        CaptchaLoginActivity login = launch(CaptchaLoginActivity.class, new Intent());
        clickLink(login, "《用户条款和隐私协议》");
        assertEquals(HtmlConfig.USER_PRIVCAY, pageOf(waitForStart(login, WebViewActivity.class)));
    }
}
