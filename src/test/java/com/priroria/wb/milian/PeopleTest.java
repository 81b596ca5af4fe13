/*
 * Sets up users on the server through direct service calls, then opens the people screens as the
 * last registered user and checks what they show and what each tap sends back. Registering saves
 * the new user's token, so each test creates the viewing user last and acts for others through as
 * with their own uid and token. buyCoins gives an account 60 coins by posting a successful payment
 * notice to the server's Alipay notify endpoint, without the app's pay screen, and MoneyTest
 * reuses it. row and clickRow lay out a RecyclerView by hand so its child views exist before they
 * are clicked.
 */
package com.priroria.wb.milian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.priroria.wb.common.entity.UserBaseInfo;
import com.priroria.wb.common.entity.resp.base.FileResponse;
import com.priroria.wb.common.entity.resp.base.VideoBean;
import com.priroria.wb.common.util.RouteUtil;
import com.priroria.wb.common.util.Tools;
import com.priroria.wb.im.ui.activity.ChatRoomActivity;
import com.priroria.wb.milian.ui.activity.MainActivity;
import com.priroria.wb.milian.ui.activity.photo.PhotoViewActivity;
import com.priroria.wb.milian.ui.activity.photo.VideoPlayActivity;
import com.priroria.wb.milian.ui.activity.user.BlackListActivity;
import com.priroria.wb.milian.ui.activity.user.FansActivity;
import com.priroria.wb.milian.ui.activity.user.FllowActivity;
import com.priroria.wb.milian.ui.activity.user.MyGiftActivity;
import com.priroria.wb.milian.ui.activity.user.ReportActivity;
import com.priroria.wb.milian.ui.activity.user.UserHomeActivity;
import com.priroria.wb.milian.ui.activity.user.VisitListActivity;
import com.priroria.wb.milian.ui.fragment.photo.PhotoFragment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** User pages, follows and fans, visitors, blocks, reports, gifts, the photo viewer and the video player. */
public class PeopleTest extends AppTestBase {

    /**
     * Numbers registrations across all tests in this class so each user gets a new phone number in
     * a run.
     */
    private static int phones;

    /** A registered user of that sex, {uid, token}; the last one made is the signed-in user. */
    private static String[] user(String sex, String name) throws Exception {
        // The suffix is 1000 + phones, giving 1000 for the first user, then 1001 and so on; the
        // token read right after registration belongs to the new user.
        String[] u = {Accounts.registered(server, "1390000" + (1000 + phones++)), Tools.getToken()};
        // Fills in avatar, name, sex, birthday and needs so the user has a complete profile for
        // the pages under test.
        as(u, "User.RegUpdateInfo", "avatar", Accounts.upload(server, "png", Accounts.PNG), "name", name, "sex", sex,
                "birthday", "2000-01-01", "needs", "交友");
        return u;
    }

    static JsonElement as(String[] u, String service, String... fields) {
        // Prepends uid and token to the fields: as(u, "S", "p", "1") sends uid, u[0], token, u[1],
        // p, 1, in an array four longer than fields.
        String[] all = new String[fields.length + 4];
        System.arraycopy(new String[]{"uid", u[0], "token", u[1]}, 0, all, 0, 4);
        System.arraycopy(fields, 0, all, 4, fields.length);
        return Accounts.call(server, service, all);
    }

    private static JsonObject first(JsonElement info) {
        // Throws if info is not a non-empty JSON array.
        return info.getAsJsonArray().get(0).getAsJsonObject();
    }

    /**
     * Reads the video.mp4 asset into memory, uploads it with a PNG thumbnail, and returns the new
     * video's id.
     */
    private static String addVideo(String[] u) throws Exception {
        ByteArrayOutputStream mp4 = new ByteArrayOutputStream();
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("video.mp4")) {
            in.transferTo(mp4);
        }
        return first(as(u, "Video.SetVideo", "thumb", Accounts.upload(server, "png", Accounts.PNG),
                "href", Accounts.upload(server, "mp4", mp4.toByteArray())))
                .get("videoid").getAsString();
    }

    /** 60 coins for u, paid the way the payment service reports a paid order. */
    static void buyCoins(String[] u) throws Exception {
        // Creates an Alipay order for package 1 under u's own token and takes its order id.
        String order = first(as(u, "Charge.GetAliOrder", "changeid", "1")).get("orderid").getAsString();
        // Then posts a form to the notify endpoint with that order id, TRADE_SUCCESS and a total
        // of 6, as the payment service would report a paid order; the server must answer 200.
        HttpURLConnection post = (HttpURLConnection) new URL(server.baseUrl() + "appapi/pay/notify_ali").openConnection();
        post.setDoOutput(true);
        try (OutputStream out = post.getOutputStream()) {
            out.write(("out_trade_no=" + order + "&trade_status=TRADE_SUCCESS&total_amount=6").getBytes());
        }
        assertEquals(200, post.getResponseCode());
    }

    /** The main screen, which caches the signed-in user's profile and the pay config. */
    private static void main() {
        launch(MainActivity.class, new Intent());
        // Later steps read these caches; the unlock-price test edits the cached profile directly.
        waitFor("profile and pay config", () -> Tools.getInfo() != null && Tools.getPayConfigObj() != null);
    }

    private static UserHomeActivity home(String[] u) {
        UserHomeActivity home = launch(UserHomeActivity.class, new Intent().putExtra("liveuid", u[0]));
        // A non-empty nickname shows the page data has arrived.
        waitFor("the page", () -> !text(home, R.id.nicknameView).isEmpty());
        return home;
    }

    private static <A extends Activity> A list(Class<A> cls, Intent intent, int rows) {
        A screen = launch(cls, intent);
        // Waits until the adapter holds exactly rows items, not at least that many.
        waitFor("the list", () -> rows(screen, R.id.recyclerView) == rows);
        return screen;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String popupText(Activity a, int id) {
        // The pop-up must be showing before its view can be looked up.
        waitFor("the pop-up", () -> popupShown(a));
        return ((TextView) inPopup(a, id)).getText().toString();
    }

    private static int rows(Activity a, int id) {
        // Counts adapter items, which includes rows not laid out on screen.
        return ((RecyclerView) a.findViewById(id)).getAdapter().getItemCount();
    }

    /** Picks item from the top bar's more menu. */
    private static void more(Activity a, String item) {
        // The more button is searched inside the top bar only.
        a.findViewById(R.id.llTopViewView).findViewById(R.id.moreView).performClick();
        clickText(a, item);
        settle();
    }

    private static View row(Activity a, int list, int row) {
        RecyclerView r = a.findViewById(list);
        // Under Robolectric the list has no size until measured; 1000 and 5000 carry no mode bits,
        // so they act as UNSPECIFIED measure specs, and the layout then creates the child views
        // that getChildAt returns, or null past the last one.
        r.measure(1000, 5000);
        r.layout(0, 0, 1000, 5000);
        return r.getChildAt(row);
    }

    private static void clickRow(Activity a, int list, int row) {
        row(a, list, row).performClick();
        // Idles the main looper so anything the click queued, such as a started activity or a
        // pop-up, has happened before the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void userHomeShowsThePageAndActsOnIt() throws Exception {
        // She gets a WeChat id, one photo, one video and 11 posts; the viewing user is registered
        // after her so he is the one signed in.
        String[] her = user("2", "小红");
        as(her, "User.ReplenishData", "wechat", "wx_hong");
        as(her, "Photo.SetPhoto", "thumb", Accounts.upload(server, "png", Accounts.PNG));
        String video = addVideo(her);
        for (int i = 0; i < 11; i++) {
            as(her, "Dynamic.SetDynamic", "type", "0", "title", "动态" + i);
        }
        user("1", "小明");
        main();
        RouteUtil.forwardUserHome(her[0]);
        Intent routed = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Compares class name and liveuid extra together in one string.
        assertEquals(UserHomeActivity.class.getName() + her[0], routed.getComponent().getClassName() + routed.getStringExtra("liveuid"));
        UserHomeActivity home = home(her);
        assertEquals("1", text(home, R.id.photoNumView));
        assertEquals("礼物总数 0 ", text(home, R.id.gifNumView));
        assertEquals("11", text(home, R.id.dynamicNumView));
        // The first page holds 10 of the 11 posts; loading more adds the eleventh.
        assertEquals(10, rows(home, R.id.dynamicRecyclerView));
        home.onLoadMore(null);
        waitFor("page two", () -> rows(home, R.id.dynamicRecyclerView) == 11);

        tap(home, R.id.attentView);
        waitFor("followed", () -> text(home, R.id.attentView).equals("取消关注"));
        tap(home, R.id.attentView);
        waitFor("unfollowed", () -> text(home, R.id.attentView).equals("+ 关注"));
        more(home, "拉黑");
        assertEquals("已拉黑", latestToast());
        more(home, "取消拉黑");
        assertEquals("已取消拉黑", latestToast());
        more(home, "举报");
        Intent report = waitForStart(home, ReportActivity.class);
        // A user report carries her uid as id and type 1, compared as one concatenated string.
        assertEquals(her[0] + 1, report.getStringExtra("id") + report.getIntExtra("type", 0));

        click(home, R.id.showWechatView);
        // With no coins the pop-up quotes 30 coins and the VIP price of 20; confirming is refused
        // with the not-enough-coins toast and the id stays masked.
        assertEquals("需要消耗30觅币才可解锁,开通会员可享受VIP尊享价20觅币", popupText(home, R.id.tipView));
        inPopup(home, R.id.okView).performClick();
        settle();
        assertEquals("觅币不足，请先充值", latestToast());
        assertEquals("********", text(home, R.id.wechatView));

        click(home, R.id.privateChatView);
        waitForStart(home, ChatRoomActivity.class);
        clickRow(home, R.id.photoRecyclerView, 0);
        waitForStart(home, PhotoViewActivity.class);
        clickRow(home, R.id.videoRecyclerView, 0);
        // Tapping the first video row passes a VideoBean whose id is the video added above.
        assertEquals(video, ((VideoBean) waitForStart(home, VideoPlayActivity.class).getSerializableExtra("videoBean")).getId());
    }

    @Test
    public void wechatRowShowsInviteUnlockOrTheId() throws Exception {
        String[] none = user("2", "无微信");
        String[] her = user("2", "有微信");
        as(her, "User.ReplenishData", "wechat", "wx_you");
        String[] me = user("1", "小明");
        main();
        UserHomeActivity home = home(none);
        // A user with no WeChat id gets no unlock button, only the invite one.
        assertEquals(View.GONE, home.findViewById(R.id.showWechatView).getVisibility());
        tap(home, R.id.inviteWechatView);
        settle();
        assertEquals("邀请已发送", latestToast());
        // The invite lands in her system notices, naming the inviting user.
        assertTrue(as(none, "Im.GetSysNotice", "p", "1").toString().contains("小明邀请你完善微信号"));

        // After buying 60 coins, unlocking at 30 shows her id and leaves 60 - 30 = 30 on the
        // server.
        buyCoins(me);
        UserHomeActivity locked = home(her);
        assertEquals(View.GONE, locked.findViewById(R.id.inviteWechatView).getVisibility());
        click(locked, R.id.showWechatView);
        popupText(locked, R.id.tipView);
        inPopup(locked, R.id.okView).performClick();
        waitFor("the WeChat id", () -> text(locked, R.id.wechatView).equals("wx_you"));
        assertEquals("30", first(as(me, "Charge.GetBalance")).get("coin").getAsString());

        // A fresh visit shows the id straight away with both buttons hidden, because the unlock is
        // kept by the server.
        UserHomeActivity open = home(her);
        assertEquals("wx_you", text(open, R.id.wechatView));
        assertEquals(View.GONE, open.findViewById(R.id.showWechatView).getVisibility());
        assertEquals(View.GONE, open.findViewById(R.id.inviteWechatView).getVisibility());
    }

    @Test
    public void followListTogglesAndFansListChecksChat() throws Exception {
        String[] her = user("2", "小红");
        String[] him = user("1", "小刚");
        String[] me = user("1", "小明");
        // Each pair follows the other, so both lists hold two rows.
        for (String[] u : new String[][]{her, him}) {
            as(me, "User.SetAttent", "touid", u[0]);
            as(u, "User.SetAttent", "touid", me[0]);
        }
        main();
        FllowActivity follows = list(FllowActivity.class, new Intent(), 2);
        shown(follows, "已关注").performClick();
        waitFor("unfollowed", () -> shown(follows, "+ 关注") != null);
        assertEquals("已取消关注", latestToast());

        FansActivity fans = list(FansActivity.class, new Intent(), 2);
        clickRow(fans, R.id.recyclerView, 1);
        // She followed first and appears in row 1 of the fans list.
        assertEquals(her[0], waitForStart(fans, UserHomeActivity.class).getStringExtra("liveuid"));
        row(fans, R.id.recyclerView, 0).findViewById(R.id.btn_pri_msg).performClick();
        // Row 0 is him, whose chat button is refused with the no-permission toast, while her row
        // opens the chat.
        assertEquals("无此权限", latestToast());
        row(fans, R.id.recyclerView, 1).findViewById(R.id.btn_pri_msg).performClick();
        waitForStart(fans, ChatRoomActivity.class);
    }

    @Test
    public void visitorsAreUnlockedWithCoinsThenOpenStraightAway() throws Exception {
        String[] her = user("2", "小红");
        String[] me = user("1", "小明");
        // Her visiting the viewer's home page records a visit to list.
        as(her, "User.GetUserHome", "liveuid", me[0], "p", "1");
        main();
        VisitListActivity visits = list(VisitListActivity.class, new Intent(), 1);
        clickRow(visits, R.id.recyclerView, 0);
        // The visitor unlock costs 10 coins, or 5 for a VIP, and is refused with no coins.
        assertEquals("需要消耗10觅币才可以解锁,开通会员可享受VIP尊享价5觅币", popupText(visits, R.id.tipView));
        inPopup(visits, R.id.okView).performClick();
        settle();
        assertEquals("觅币不足，请先充值", latestToast());

        buyCoins(me);
        clickRow(visits, R.id.recyclerView, 0);
        inPopup(visits, R.id.okView).performClick();
        // Once paid, confirming opens her home page and her name replaces the hidden entry in the
        // row.
        assertEquals(her[0], waitForStart(visits, UserHomeActivity.class).getStringExtra("liveuid"));
        assertTrue(shown(visits, "小红") != null);
        clickRow(visits, R.id.recyclerView, 0);
        // A second tap on the unlocked row opens her page at once without a pop-up.
        assertFalse(popupShown(visits));
        assertEquals(her[0], waitForStart(visits, UserHomeActivity.class).getStringExtra("liveuid"));
    }

    @Test
    public void unlockTextsQuoteTheVipPriceToVipsAndUpsellToOthers() throws Exception {
        String[] her = user("2", "小红");
        as(her, "User.ReplenishData", "wechat", "wx_hong");
        String[] me = user("1", "小明");
        as(her, "User.GetUserHome", "liveuid", me[0], "p", "1");
        main();
        // Only the cached profile is marked VIP here; the pop-up texts follow that cached flag.
        UserBaseInfo.UserBeant info = Tools.getInfo();
        info.setIsvip("1");
        Tools.saveInfo(info);
        UserHomeActivity home = home(her);
        click(home, R.id.showWechatView);
        assertEquals("需要消耗20觅币才可解锁,您已享受VIP尊享价", popupText(home, R.id.tipView));
        // A VIP is shown a cancel button where others see the open-VIP one.
        assertEquals("取消", popupText(home, R.id.openVipView));

        VisitListActivity visits = list(VisitListActivity.class, new Intent(), 1);
        clickRow(visits, R.id.recyclerView, 0);
        assertEquals("需要消耗5觅币才可以解锁,您享受VIP尊享价", popupText(visits, R.id.tipView));
        inPopup(visits, R.id.openVipView).performClick();
        // Clearing the cached flag brings back the open-VIP button on the next tap.
        info.setIsvip("0");
        Tools.saveInfo(info);
        clickRow(visits, R.id.recyclerView, 0);
        assertEquals("开通会员", popupText(visits, R.id.openVipView));
    }

    @Test
    public void blackListUnblocks() throws Exception {
        String[] her = user("2", "小红");
        String[] me = user("1", "小明");
        // The block is set up through the service, so the list shows one row before any tap.
        as(me, "User.SetBlack", "touid", her[0]);
        BlackListActivity blacks = list(BlackListActivity.class, new Intent(), 1);
        shown(blacks, "取消拉黑").performClick();
        waitFor("unblocked", () -> shown(blacks, "拉黑") != null);
        assertEquals("已取消拉黑", latestToast());
        // The server's own list is empty after the tap.
        assertEquals(0, as(me, "User.GetBlackList", "p", "1").getAsJsonArray().size());
    }

    @Test
    public void reportsGoToTheServiceOfTheirType() throws Exception {
        String[] her = user("2", "小红");
        as(her, "Dynamic.SetDynamic", "type", "0", "title", "动态");
        String video = addVideo(her);
        String[] me = user("1", "小明");
        String dynamic = first(as(me, "User.GetUserHome", "liveuid", her[0], "p", "1")).getAsJsonArray("dynamics")
                .get(0).getAsJsonObject().get("id").getAsString();
        String done = "举报成功,会马上核实";
        // Each row is id, report type and expected toast: type 1 for a user, 2 for a video, 3 for
        // a post; the last row sends a post id as a video and gets the video-not-found toast.
        String[][] reports = {{her[0], "1", done}, {video, "2", done}, {dynamic, "3", done}, {dynamic, "2", "视频不存在"}};
        for (String[] r : reports) {
            // The report screen lists 7 reasons once loaded.
            ReportActivity screen = list(ReportActivity.class,
                    new Intent().putExtra("id", r[0]).putExtra("type", Integer.parseInt(r[1])), 7);
            click(screen, R.id.btn_report);
            assertEquals("请选择举报理由", latestToast());
            clickItem(screen, "垃圾广告");
            click(screen, R.id.btn_report);
            settle();
            assertEquals(r[2], latestToast());
        }
        // Splitting on the feedback title and subtracting one counts how often it appears:
        // "a|b|c|d" split on three markers gives 4 pieces, so 3, one per accepted report.
        assertEquals(3, as(me, "Im.GetSysNotice", "p", "1").toString().split("举报反馈").length - 1);
    }

    @Test
    public void giftCabinetShowsTheTotals() throws Exception {
        String[] her = user("2", "小红");
        // A new user has no gifts, so the totals read 0.
        MyGiftActivity gifts = launch(MyGiftActivity.class, new Intent().putExtra("touid", her[0]));
        waitFor("the totals", () -> !text(gifts, R.id.all_count).isEmpty());
        assertEquals("共收到0个礼物", text(gifts, R.id.all_count));
        assertEquals("0", text(gifts, R.id.all_value));
    }

    @Test
    public void photoViewerDeletesOwnPhotoAndVideoPlayerPlaysDeletesAndReports() throws Exception {
        // Her video is for the report check; the viewer adds two photos and one video of his own.
        String hers = addVideo(user("2", "小红"));
        String[] me = user("1", "小明");
        as(me, "Photo.SetPhoto", "thumb", Accounts.upload(server, "png", Accounts.PNG));
        as(me, "Photo.SetPhoto", "thumb", Accounts.upload(server, "png", Accounts.PNG));
        addVideo(me);
        JsonObject page = as(me, "User.GetBaseInfo").getAsJsonObject();
        ArrayList<FileResponse> photos = new ArrayList<>();
        for (JsonElement p : page.getAsJsonArray("photos")) {
            photos.add(new Gson().fromJson(p, FileResponse.class));
        }
        // The photos come from the base info reply, so the viewer opens on real server records
        // with its more menu on.
        PhotoViewActivity viewer = launch(PhotoViewActivity.class,
                new Intent().putExtra("fileResponseList", photos).putExtra("isShowMore", true));
        assertEquals("1/2", text(viewer, R.id.numView));
        String second = photos.get(1).getUrl();
        ViewPager pager = viewer.findViewById(R.id.viewPager);
        pager.setCurrentItem(1);
        // The counter follows the pager's page, one-based over the photo count.
        assertEquals("2/2", text(viewer, R.id.numView));
        pager.setCurrentItem(0);
        // Deletes the first photo; the counter drops to 1/1 and any resumed photo fragment must be
        // showing the second photo's URL.
        more(viewer, "删除");
        assertEquals("照片删除成功", latestToast());
        assertEquals("1/1", text(viewer, R.id.numView));
        for (Fragment f : viewer.getSupportFragmentManager().getFragments()) {
            assertTrue(!(f instanceof PhotoFragment && f.isResumed()) || second.equals(f.getArguments().getString("url")));
        }
        assertEquals(1, as(me, "User.GetBaseInfo").getAsJsonObject().getAsJsonArray("photos").size());

        VideoBean mine = new Gson().fromJson(page.getAsJsonArray("videos").get(0), VideoBean.class);
        VideoPlayActivity player = launch(VideoPlayActivity.class, new Intent().putExtra("videoBean", mine).putExtra("isShowMore", true));
        // The cover turning INVISIBLE shows playback has started.
        waitFor("the picture", () -> player.findViewById(R.id.video_cover).getVisibility() == View.INVISIBLE);
        // After five seconds of main-looper time, a tap on the root must show the play button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        click(player, R.id.root);
        assertEquals(View.VISIBLE, player.findViewById(R.id.btn_play).getVisibility());
        more(player, "删除");
        assertEquals("视频删除成功", latestToast());
        // Deleting the video finishes the player and empties the server's video list.
        assertTrue(player.isFinishing());
        assertEquals(0, as(me, "User.GetBaseInfo").getAsJsonObject().getAsJsonArray("videos").size());

        VideoBean theirs = new VideoBean();
        theirs.setId(hers);
        // Opened without the more-menu extra, the player's menu for her video offers report, sent
        // with type 2.
        VideoPlayActivity other = launch(VideoPlayActivity.class, new Intent().putExtra("videoBean", theirs));
        more(other, "举报");
        Intent report = waitForStart(other, ReportActivity.class);
        assertEquals(hers + 2, report.getStringExtra("id") + report.getIntExtra("type", 0));
    }
}
