/*
 * Drives the VIP, coin and withdrawal screens against the server and checks that VIP status and
 * coin balance change only once PayTask's test flag reports a paid order. Each test signs in a new
 * user whose phone number comes from the shared users counter. Server state is read back directly
 * through Accounts.call with the saved uid and token, so the screen and the account are checked
 * side by side. The withdrawal test also follows the records screen into the web pages it loads
 * and fetches one of them.
 */
package com.priroria.wb.milian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.alipay.sdk.app.PayTask;
import com.priroria.wb.common.util.HtmlConfig;
import com.priroria.wb.common.util.Tools;
import com.priroria.wb.milian.ui.activity.MainActivity;
import com.priroria.wb.milian.ui.activity.user.CashDetailActivity;
import com.priroria.wb.milian.ui.activity.user.MyCoinActivity;
import com.priroria.wb.milian.ui.activity.user.MyProfitActivity;
import com.priroria.wb.milian.ui.activity.user.VipActivity;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** VIP, coins, income and withdrawal: nothing is granted until the payment service reports a payment. */
public class MoneyTest extends AppTestBase {

    /**
     * Numbers the sign-ins made in this class; being static, it keeps rising across tests in a
     * run, and the withdrawal test takes a second number from it for its buyer.
     */
    private static int users;

    @After
    public void unpaid() {
        // PayTask's paid flag is static, so it is put back to unpaid after every test; the unpaid
        // assertions at the start of each test depend on that default.
        PayTask.setTestPaid(false);
    }

    private static MainActivity signedIn() throws Exception {
        // The suffix is 101 + users, so the first call ends in 101, the next in 102, and no two
        // sign-ins in a run reuse a number.
        return MineTabTest.openMine("13300000" + (101 + users++));
    }

    private static String text(Activity a, int id) {
        // The cast throws ClassCastException if id is not a TextView.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Buys the first VIP package through the pay dialog's channel named channel. */
    private static void buyVip(VipActivity vip, String channel) {
        click(vip, R.id.buyView);
        // The dialog is looked up by its fragment tag; if it is not registered by the time the
        // click returns, dialog is null and the next line throws NullPointerException.
        DialogFragment dialog = (DialogFragment) vip.getSupportFragmentManager().findFragmentByTag("BuyVipPayDialogFragment");
        viewWithText(dialog.getView(), channel).performClick();
        // Settling before returning lets callers read the toast and the tip straight away.
        settle();
    }

    private static String vipState() {
        // Reads isvip from the first info element for the currently saved uid and token; the
        // assertions treat "0" as not VIP and "1" as VIP.
        return Accounts.call(server, "Vip.MyVip", "uid", Tools.getUid(), "token", Tools.getToken(), "type", "1")
                .getAsJsonArray().get(0).getAsJsonObject().get("isvip").getAsString();
    }

    @Test
    public void vipIsGrantedOnlyForAPaidOrder() throws Exception {
        signedIn();
        String token = Tools.getToken();
        // Under a token the server does not accept, pressing buy only yields the choose-package
        // toast; the real token is put back before the second launch so that screen loads
        // normally.
        Tools.saveToken("expired");
        VipActivity offline = launch(VipActivity.class, new Intent());
        settle();
        click(offline, R.id.buyView);
        assertEquals("请选择充值会员", latestToast());
        Tools.saveToken(token);

        VipActivity vip = launch(VipActivity.class, new Intent());
        waitFor("the packages", () -> shown(vip, "3个月") != null);
        assertEquals("还不是vip哦", text(vip, R.id.tipView));
        // With the paid flag off, the Alipay channel ends without a grant, and the WeChat channel
        // stops at the install-WeChat toast; the tip and the server's isvip stay unchanged.
        buyVip(vip, "支付宝");
        buyVip(vip, "微信支付");
        assertEquals("请先安装微信", latestToast());
        assertEquals("还不是vip哦", text(vip, R.id.tipView));
        assertEquals("0", vipState());

        // The same Alipay path is now reported as paid, so it must change both the tip on screen
        // and isvip on the server.
        PayTask.setTestPaid(true);
        buyVip(vip, "支付宝");
        waitFor("the paid VIP", () -> "会员购买成功".equals(latestToast()) && text(vip, R.id.tipView).startsWith("vip到期时间"));
        assertEquals("1", vipState());
        // The tip's date must match the cached profile's VIP end time, so the profile cache is
        // refreshed after the payment.
        assertTrue(text(vip, R.id.tipView).endsWith(Tools.getInfo().getVip_endtime()));
    }

    @Test
    public void coinsAreAddedOnlyWhenPaidAndTheMineTabShowsThem() throws Exception {
        MainActivity main = signedIn();
        MineTabTest.tapMine(main, R.id.chargeView);
        // The mine tab's charge tap only starts an activity; the started intent is taken from the
        // shadow application and built here, so the screen gets the route's extras.
        Intent route = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MyCoinActivity coin = Robolectric.buildActivity(MyCoinActivity.class, route).setup().get();
        waitFor("the packages", () -> shown(coin, "60觅币") != null);
        assertEquals("0", text(coin, R.id.coinView));
        // Nothing is selected yet, so charging is refused with the choose-amount toast.
        click(coin, R.id.chargeView);
        assertEquals("请选择充值金额", latestToast());

        clickItem(coin, "60觅币");
        click(coin, R.id.chargeView);
        settle();
        // An unpaid charge for the 60 package leaves the balance at "0".
        assertEquals("0", text(coin, R.id.coinView));

        PayTask.setTestPaid(true);
        click(coin, R.id.chargeView);
        waitFor("the paid coins", () -> "60".equals(text(coin, R.id.coinView)));
        assertEquals("充值成功", latestToast());
        // The mine tab of the still-open main activity also shows the new balance, formatted with
        // a space before the unit.
        assertEquals("60 觅币", MineTabTest.text(main, R.id.coinView));
    }

    @Test
    public void withdrawalIsCheckedAndRecordsPagesShowThePayments() throws Exception {
        MainActivity main = signedIn();
        MineTabTest.payVipOrder();
        String me = Tools.getUid();
        String token = Tools.getToken();
        // Gives this user a WeChat id so there is something for the buyer to unlock.
        Accounts.call(server, "User.ReplenishData", "uid", me, "token", token, "wechat", "wx" + me);
        // Signing in the buyer replaces the saved uid and token, which is why both are restored a
        // few lines below before the profit screen opens.
        String[] buyer = {Accounts.signedIn(server, "13300000" + (101 + users++)), Tools.getToken()};
        PeopleTest.buyCoins(buyer);
        // The buyer, holding 60 coins, unlocks this user's data with type 1; the 30 coins paid
        // become this user's income, so both the withdrawable and the total figure read 30.
        PeopleTest.as(buyer, "User.UnlockUserData", "touid", me, "type", "1");
        Tools.saveUid(me);
        Tools.saveToken(token);
        MineTabTest.tapMine(main, R.id.llProfitView);
        MyProfitActivity profit = launch(MyProfitActivity.class, waitForStart(main, MyProfitActivity.class));
        waitFor("the income", () -> "30".equals(text(profit, R.id.can)));
        assertEquals("30", text(profit, R.id.all));

        click(profit, R.id.btn_cash);
        assertEquals("请输入提现金额", latestToast());
        ((EditText) profit.findViewById(R.id.edit)).setText("100");
        // Typing 100 shows 10.00, so the screen converts at ten coins per displayed unit.
        assertEquals("10.00", text(profit, R.id.money));
        click(profit, R.id.btn_cash);
        // An amount with no account chosen is refused with the choose-account toast.
        assertEquals("请选择提现账户", latestToast());

        click(profit, R.id.btn_choose_account);
        clickText(profit, "添加账户");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.accountEdit)).setText("alipay@example.com");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the new account", () -> "alipay@example.com".equals(text(profit, R.id.account)));
        click(profit, R.id.btn_cash);
        // 100 exceeds the 30 withdrawable, so the server refuses it once an account is set.
        waitFor("the refusal", () -> "可提现觅币不足".equals(latestToast()));
        ((EditText) profit.findViewById(R.id.edit)).setText("30");
        click(profit, R.id.btn_cash);
        waitFor("the withdrawal", () -> "提现申请已提交".equals(latestToast()));

        click(profit, R.id.rightTxtView);
        CashDetailActivity detail = launch(CashDetailActivity.class, waitForStart(profit, CashDetailActivity.class));
        List<String> urls = new ArrayList<>();
        // Collects the URL of each WebView on the records screen, in view-tree order.
        loadedUrls(detail.getWindow().getDecorView(), urls);
        String query = "?uid=" + Tools.getUid() + "&token=" + Tools.getToken();
        // Four pages, recharge, expand, income and cash record, each carrying the current uid and
        // token as its query.
        assertEquals(List.of(HtmlConfig.WALLET_RECHARGE + query, HtmlConfig.WALLET_EXPAND + query,
                HtmlConfig.WALLET_INCOME + query, HtmlConfig.CASH_RECORD + query), urls);
        // Fetches the recharge page itself and checks it lists the one-month VIP order paid at the
        // start of the test.
        try (InputStream in = new URL(urls.get(0)).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("开通会员1个月 ¥30"));
        }
    }

    /**
     * Walks the tree depth first and adds each WebView's last loaded URL in layout order; WebView
     * is itself a ViewGroup, so it is tested first and its own children are not walked.
     */
    private static void loadedUrls(View v, List<String> urls) {
        if (v instanceof WebView) {
            urls.add(shadowOf((WebView) v).getLastLoadedUrl());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                loadedUrls(((ViewGroup) v).getChildAt(i), urls);
            }
        }
    }
}
