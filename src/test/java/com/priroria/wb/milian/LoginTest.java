/*
 * Tests one-tap login, SMS-code login and the local-number screen, with the SIM number set on
 * Robolectric's TelephonyManager shadow. Sign-in is judged by the uid and token that Tools holds
 * afterwards.
 */
package com.priroria.wb.milian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.priroria.wb.common.util.Tools;
import com.priroria.wb.milian.ui.activity.login.CaptchaLoginActivity;
import com.priroria.wb.milian.ui.activity.login.LocalPhoneLoginActivity;
import com.priroria.wb.milian.ui.activity.login.RegisterInfoActivity;
import com.priroria.wb.milian.ui.activity.login.WelLoginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** One-tap login, SMS-code login and the local number screen. */
public class LoginTest extends AppTestBase {

    private static void simNumber(String number) {
        // Both phone permissions are granted so that the screens can read the line number set
        // below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_PHONE_NUMBERS);
        TelephonyManager tm = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setLine1Number(number);
    }

    @Test
    public void oneTapLoginSignsInAndOpensRegistration() {
        simNumber("13900000011");
        WelLoginActivity welcome = launch(WelLoginActivity.class, new Intent());
        // The one-tap button signs in with the SIM number and then opens registration. A uid is
        // stored and the token is 32 characters long.
        click(welcome, R.id.localPhoneView);
        waitForStart(welcome, RegisterInfoActivity.class);
        assertFalse(Tools.getUid().isEmpty());
        assertEquals(32, Tools.getToken().length());
    }

    @Test
    public void smsLoginRefusesBadInputThenSignsIn() {
        CaptchaLoginActivity login = launch(CaptchaLoginActivity.class, new Intent());
        EditText phone = login.findViewById(R.id.phoneView);
        EditText code = login.findViewById(R.id.codeView);

        // The checks run in a fixed order: an empty phone, a 7-digit phone, then a missing code.
        // Each one is refused with its own toast.
        tap(login, R.id.loginView);
        assertEquals("请输入手机号", latestToast());
        phone.setText("1390000");
        tap(login, R.id.loginView);
        assertEquals("请输入11位手机号", latestToast());
        phone.setText("13900000012");
        tap(login, R.id.loginView);
        assertEquals("请输入验证码", latestToast());

        // Asking for a code shows the resend view, and the server records the code that was sent.
        tap(login, R.id.getCodeView);
        assertEquals(View.VISIBLE, login.findViewById(R.id.resendView).getVisibility());
        waitFor("the code", () -> server.lastCode("13900000012") != null);
        // Picks a code that surely differs from the real one: "111111" if the real code is
        // "000000", otherwise "000000".
        code.setText("000000".equals(server.lastCode("13900000012")) ? "111111" : "000000");
        tap(login, R.id.loginView);
        waitFor("the wrong code refused", () -> "验证码错误".equals(latestToast()));
        // After a refused code, no uid is stored.
        assertTrue(Tools.getUid().isEmpty());

        code.setText(server.lastCode("13900000012"));
        tap(login, R.id.loginView);
        waitForStart(login, RegisterInfoActivity.class);
        assertFalse(Tools.getUid().isEmpty());
    }

    @Test
    public void localPhoneScreenShowsTheMaskedNumber() {
        // The screen masks the middle four digits, keeping the first three and the last four.
        simNumber("13912345678");
        LocalPhoneLoginActivity screen = launch(LocalPhoneLoginActivity.class, new Intent());
        assertEquals("139****5678", ((TextView) screen.findViewById(R.id.phoneView)).getText().toString());
    }
}
