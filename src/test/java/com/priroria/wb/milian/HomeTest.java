/*
 * Tests the home grid, its VIP-only filter and the coin billboards. It also provides static
 * helpers that FeedTest and MineTabTest reuse. `user` registers a user and fills in the profile,
 * `cacheOwnInfo` stores the signed-in user's profile and sex in Tools, and `buyVip` settles a VIP
 * order through PayTask with its test switch on. `topPopup` treats the decor view's last child as
 * the popup on top, so `tapIn` and `confirmWithEndAge` only work while a popup is showing.
 */
package com.priroria.wb.milian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.GsonUtils;
import com.contrarywind.view.WheelView;
import com.google.gson.JsonObject;
import com.lxj.xpopup.core.BasePopupView;
import com.priroria.wb.common.entity.MiFriendItem;
import com.priroria.wb.common.entity.UserBaseInfo;
import com.priroria.wb.common.util.HtmlConfig;
import com.priroria.wb.common.util.Tools;
import com.priroria.wb.common.view.pop.OpenVipPop;
import com.priroria.wb.im.ui.activity.ChatRoomActivity;
import com.priroria.wb.milian.ui.activity.MainActivity;
import com.priroria.wb.milian.ui.activity.user.BillActivity;
import com.priroria.wb.milian.ui.activity.user.UserHomeActivity;
import com.priroria.wb.milian.ui.adapter.CommonAdapter;
import com.priroria.wb.view.pop.Ag2SelectPop;
import com.priroria.wb.view.pop.HomeFilterPop;

import org.junit.Test;

/** The home grid (its filter for VIPs only) and the billboards of coins spent and received. */
public class HomeTest extends AppTestBase {

    /** A registered user of that sex and birthday; leaves them signed in. */
    static String user(String phone, String name, String sex, String birthday) {
        // signedIn supplies the uid and leaves its token in Tools. The avatar URL is built from
        // the uid under the server's cos path.
        String uid = Accounts.signedIn(server, phone);
        Accounts.call(server, "User.RegUpdateInfo", "uid", uid, "token", Tools.getToken(),
                "avatar", server.baseUrl() + "cos/none/" + uid + ".png", "name", name, "sex", sex,
                "birthday", birthday, "needs", "交友");
        return uid;
    }

    /** Keeps the signed-in user's sex and profile as the start screen does. */
    static void cacheOwnInfo(String uid) {
        // The "info" member of the reply is parsed into UserBeant, and the same object supplies
        // both the sex and the profile that are saved.
        JsonObject info = Accounts.call(server, "User.GetBaseInfo", "uid", uid, "token", Tools.getToken()).getAsJsonObject();
        UserBaseInfo.UserBeant me = GsonUtils.fromJson(info.get("info").toString(), UserBaseInfo.UserBeant.class);
        Tools.saveSex(me.getSex());
        Tools.saveInfo(me);
    }

    /** A month of VIP bought through the payment stand-in, switched to paying for this one order. */
    static void buyVip(String uid) throws Exception {
        // Takes "orderid" from the first element of the order reply for vipid "1".
        String order = Accounts.call(server, "Vip.GetAliOrder", "uid", uid, "token", Tools.getToken(), "vipid", "1")
                .getAsJsonArray().get(0).getAsJsonObject().get("orderid").getAsString();
        // The static test switch is on only around payV2. The finally block turns it off even if
        // payV2 throws, so later payments in the same JVM are unaffected.
        PayTask.setTestPaid(true);
        try {
            // The order string carries the order id, a total amount of 30 and the coin notify URL
            // from HtmlConfig.
            new PayTask(null).payV2("out_trade_no=" + order + "&total_amount=30&notify_url=" + HtmlConfig.ALI_PAY_COIN_URL, false);
        } finally {
            PayTask.setTestPaid(false);
        }
    }

    static BasePopupView topPopup(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // If there is no popup, the last child is the activity's own content, and the method
        // returns null.
        View last = decor.getChildAt(decor.getChildCount() - 1);
        return last instanceof BasePopupView ? (BasePopupView) last : null;
    }

    static void tapIn(Activity activity, int id) {
        tapView(topPopup(activity), id);
    }

    static void tapView(View root, int id) {
        // findViewById searches only under `root`, so an id that appears in several rows resolves
        // to this row's view.
        root.findViewById(id).performClick();
        settle();
    }

    static View row(Activity activity, String text) {
        View view = shown(activity, text);
        // Climbs from the matched text to the ancestor whose parent is a RecyclerView, which is
        // the item view. getChildAdapterPosition and tapView need that view.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Picks an end age on the age wheel and confirms the filter. */
    static void confirmWithEndAge(MainActivity main, int wheelIndex) {
        // endAgeView opens an Ag2SelectPop over the filter popup. The wheel index is set there,
        // commitView closes the age picker, and confirmView submits the filter.
        tapIn(main, R.id.endAgeView);
        assertTrue(topPopup(main) instanceof Ag2SelectPop);
        ((WheelView) topPopup(main).findViewById(R.id.options1)).setCurrentItem(wheelIndex);
        tapIn(main, R.id.commitView);
        tapIn(main, R.id.confirmView);
    }

    @Test
    public void gridShowsTheOtherSexAndFollowsChatsAndOpensProfiles() throws Exception {
        // She is given a wechat value on top of her profile, and a second man is registered. The
        // viewer is registered last and is male.
        String her = user("13910000001", "小红", "2", "2000-01-01");
        Accounts.call(server, "User.ReplenishData", "uid", her, "token", Tools.getToken(), "wechat", "wx_hong");
        user("13910000002", "小刚", "1", "2000-01-01");
        String me = user("13910000003", "小明", "1", "1999-01-01");
        cacheOwnInfo(me);
        MainActivity main = launch(MainActivity.class, new Intent());
        waitFor("the grid", () -> shown(main, "小红") != null);
        // The grid lists only the other sex, so the other man is absent.
        assertNull(shown(main, "小刚"));
        // Registering the new woman signs her in. Signing the viewer in again is needed before the
        // pull-to-refresh tap reloads the grid.
        user("13910000004", "小兰", "2", "2001-01-01");
        Accounts.signedIn(server, "13910000003");
        click(main, R.id.llLogView);
        waitFor("the refreshed grid", () -> shown(main, "小兰") != null);

        RecyclerView grid = main.findViewById(R.id.recyclerView);
        // The adapter item behind her row is read once. The two attention taps flip its
        // is_attention to "1" and back to "0" on that same object.
        MiFriendItem hers = (MiFriendItem) ((CommonAdapter) grid.getAdapter()).getItem(grid.getChildAdapterPosition(row(main, "小红")));
        tapView(row(main, "小红"), R.id.attentionView);
        assertEquals("1", hers.getIs_attention());
        tapView(row(main, "小红"), R.id.attentionView);
        assertEquals("0", hers.getIs_attention());

        // The greet button opens ChatRoomActivity, and tapping the row itself opens her profile
        // with her uid.
        tapView(row(main, "小红"), R.id.llGreetView);
        waitForStart(main, ChatRoomActivity.class);
        row(main, "小红").performClick();
        assertEquals(her, waitForStart(main, UserHomeActivity.class).getStringExtra("liveuid"));
        // PeopleTest helpers take a {uid, token} pair. Buying coins and unlocking her data (type
        // "1") gives the billboards entries for both of them.
        String[] mine = {me, Tools.getToken()};
        PeopleTest.buyCoins(mine);
        PeopleTest.as(mine, "User.UnlockUserData", "touid", her, "type", "1");
        click(main, R.id.rlMlView);
        // The billboard entry opens BillActivity with "pos" 1, and the pager opens on page 1.
        // Tapping the other board's title switches the pager to page 0.
        Intent board = waitForStart(main, BillActivity.class);
        assertEquals(1, board.getIntExtra("pos", -1));

        BillActivity bill = launch(BillActivity.class, board);
        ViewPager pages = bill.findViewById(R.id.viewPager);
        assertEquals(1, pages.getCurrentItem());
        waitFor("both boards", () -> shown(bill, "小红") != null && shown(bill, "小明") != null);
        clickText(bill, "土豪榜");
        assertEquals(0, pages.getCurrentItem());
    }

    @Test
    public void filterChecksTheAgeRangeAndNeedsVip() throws Exception {
        // Two women are registered, born 2000 and 1980, and the viewer was born 1999.
        user("13920000001", "小丽", "2", "2000-01-01");
        user("13920000002", "小芳", "2", "1980-01-01");
        String me = user("13920000003", "小明", "1", "1999-01-01");
        cacheOwnInfo(me);
        MainActivity main = launch(MainActivity.class, new Intent());
        waitFor("the grid", () -> shown(main, "小芳") != null);

        click(main, R.id.filterView);
        assertTrue(topPopup(main) instanceof HomeFilterPop);
        // Wheel index 0 gives an end age the filter refuses with a toast, and the filter popup
        // stays open.
        confirmWithEndAge(main, 0);
        assertEquals("结束年龄必须大于开始年龄", latestToast());
        assertTrue(topPopup(main) instanceof HomeFilterPop);
        // Index 22 passes the age check, but a non-VIP gets OpenVipPop and the grid keeps the
        // 1980-born woman.
        confirmWithEndAge(main, 22);
        assertTrue(topPopup(main) instanceof OpenVipPop);
        assertTrue(shown(main, "小芳") != null);

        // After buying VIP and re-caching the profile, a new main screen applies the same filter.
        // The test labels this range 18 to 40, so the 1980-born woman drops out while the
        // 2000-born one stays.
        buyVip(me);
        cacheOwnInfo(me);
        MainActivity again = launch(MainActivity.class, new Intent());
        waitFor("the grid", () -> shown(again, "小芳") != null);
        click(again, R.id.filterView);
        confirmWithEndAge(again, 22);
        waitFor("ages 18 to 40 only", () -> shown(again, "小芳") == null);
        assertTrue(shown(again, "小丽") != null);
    }
}
