/*
 * Tests the mine tab: profile and counts, navigation entries, photo and video grids, own dynamics,
 * face check and the publish gate. `openMine` registers a user and waits for the tab to load. `in`
 * looks up ids only inside MineTabFragment's view, because other tabs reuse ids. `pick` answers
 * the media picker by calling its static listener. `payVipOrder` pays a VIP order for whoever is
 * signed in, using the same PayTask switch as HomeTest.buyVip.
 */
package com.priroria.wb.milian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import com.alipay.sdk.app.PayTask;
import com.priroria.wb.common.util.HtmlConfig;
import com.priroria.wb.common.util.Tools;
import com.priroria.wb.milian.ui.activity.MainActivity;
import com.priroria.wb.milian.ui.activity.dynamic.DynamicPubActivity;
import com.priroria.wb.milian.ui.activity.login.CompleteInfoActivity;
import com.priroria.wb.milian.ui.activity.login.RegisterInfoActivity;
import com.priroria.wb.milian.ui.activity.user.MyCoinActivity;
import com.priroria.wb.milian.ui.activity.user.MyGiftActivity;
import com.priroria.wb.milian.ui.activity.user.MyProfitActivity;
import com.priroria.wb.milian.ui.activity.user.SettingActivity;
import com.priroria.wb.milian.ui.activity.user.VipActivity;
import com.priroria.wb.milian.ui.fragment.tab.MineTabFragment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

/** Mine tab: own profile and counts, its navigation, photos and a video, own dynamics, the publish gate. */
public class MineTabTest extends AppTestBase {

    /**
     * Shared across this class's tests. Each new phone is built with `101 + users++`, so every
     * test registers users under distinct numbers.
     */
    private static int users;

    /** A registered user's main screen with the mine tab shown and loaded. */
    static MainActivity openMine(String phone) throws Exception {
        Accounts.registered(server, phone);
        MainActivity main = launch(MainActivity.class, new Intent());
        click(main, R.id.mineTab);
        // The wait expects the nickname that Accounts.registered gives the user.
        waitFor("the own profile", () -> "小明".equals(text(main, R.id.nicknameView)));
        return main;
    }

    /** The mine tab's view with id (other tabs use some of the same ids). */
    static <V extends View> V in(MainActivity main, int id) {
        // Only the first MineTabFragment's view is searched. It throws an AssertionError if the
        // mine tab was never created.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineTabFragment) {
                return f.getView().findViewById(id);
            }
        }
        throw new AssertionError("no mine tab");
    }

    static String text(MainActivity main, int id) {
        return ((TextView) in(main, id)).getText().toString();
    }

    static void tapMine(MainActivity main, int id) {
        in(main, id).performClick();
        // Idles the main looper directly after the click, so the work the click queued runs before
        // the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsTheProfileAndOpensEachEntry() throws Exception {
        // A new user has 0 coins and all three counts at "0". Tapping each count row with nothing
        // in it shows its own toast instead of opening a list.
        MainActivity main = openMine("13500000" + (101 + users++));
        assertEquals("0 觅币", text(main, R.id.coinView));
        int[] counts = {R.id.followsTxtView, R.id.fansTxtView, R.id.visitorsTxtView};
        int[] rows = {R.id.llFllowView, R.id.llFansView, R.id.llVisitView};
        String[] toasts = {"还没有关注的人", "还没有粉丝", "还没有访客"};
        for (int i = 0; i < rows.length; i++) {
            assertEquals("0", text(main, counts[i]));
            tapMine(main, rows[i]);
            assertEquals(toasts[i], latestToast());
        }
        // `entries` and `screens` are parallel by index, so each entry's position must match its
        // screen. The three edit entries all open CompleteInfoActivity.
        int[] entries = {R.id.settingsView, R.id.vipView, R.id.llProfitView, R.id.llGiftView, R.id.registerView,
            R.id.editImageView, R.id.editTxtView, R.id.llsignView};
        List<Class<? extends Activity>> screens = List.of(SettingActivity.class, VipActivity.class, MyProfitActivity.class,
                MyGiftActivity.class, RegisterInfoActivity.class, CompleteInfoActivity.class, CompleteInfoActivity.class,
                CompleteInfoActivity.class);
        for (int i = 0; i < entries.length; i++) {
            tapMine(main, entries[i]);
            waitForStart(main, screens.get(i));
        }
        tapMine(main, R.id.chargeView);
        // The charge entry's started intent is read with getNextStartedActivity and checked by
        // class name only.
        Intent coin = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MyCoinActivity.class.getName(), coin.getComponent().getClassName());
    }

    /** Taps the add tile (the grid's last item) and answers the picker with files. */
    private static void pick(MainActivity main, int grid, List<File> files) {
        RecyclerView list = in(main, grid);
        // Measuring and laying out at 1000×4000 makes the RecyclerView bind its rows. Without it,
        // findViewHolderForAdapterPosition finds no holder for the last position, which is the add
        // tile.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1).itemView
                .findViewById(R.id.fiv).performClick();
        List<LocalMedia> picked = new ArrayList<>();
        for (File f : files) {
            LocalMedia media = new LocalMedia();
            media.setPath(f.getPath());
            picked.add(media);
        }
        // The click on the add tile must have set PictureSelectionConfig.listener. The picked
        // files are then delivered straight to it as LocalMedia paths.
        PictureSelectionConfig.listener.onResult(picked);
    }

    @Test
    public void addsTwelvePhotosAtMostAndAVideo() throws Exception {
        MainActivity main = openMine("13500000" + (101 + users++));
        List<File> photos = new ArrayList<>();
        // Twelve PNG files are written from Accounts.PNG's bytes.
        for (int i = 0; i < 12; i++) {
            File f = new File(main.getCacheDir(), "p" + i + ".png");
            Files.write(f.toPath(), Accounts.PNG);
            photos.add(f);
        }
        pick(main, R.id.photoRecyclerView, photos);
        waitFor("12 photos", () -> "12".equals(text(main, R.id.photoNumView)));
        RecyclerView grid = in(main, R.id.photoRecyclerView);
        // At 12 photos the add tile is removed, so the adapter holds exactly the 12 photos.
        assertEquals("no add tile at the limit", 12, grid.getAdapter().getItemCount());

        File video = new File(main.getCacheDir(), "v.mp4");
        // The video file is 4096 zero bytes. The shadow retriever is given a 64×48 frame for that
        // path at time -1, so a frame lookup for it returns a bitmap.
        Files.write(video.toPath(), new byte[4096]);
        ShadowMediaMetadataRetriever.addFrame(video.getPath(), -1, Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888));
        pick(main, R.id.videoRecyclerView, List.of(video));
        waitFor("the video", () -> "1".equals(text(main, R.id.videoNumView)));
    }

    /** The view with id in the first row of the mine tab's dynamics. */
    private static View inFirstDynamic(MainActivity main, int id) {
        // Lays out the list in the same way as `pick`, so that position 0 has a bound holder.
        RecyclerView list = in(main, R.id.dynamicRecyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return list.findViewHolderForAdapterPosition(0).itemView.findViewById(id);
    }

    @Test
    public void likesAndDeletesOwnDynamics() throws Exception {
        String phone = "13500000" + (101 + users++);
        // Signs in first to post a dynamic (type "0") before openMine registers the same phone, so
        // the tab loads with one dynamic.
        Accounts.signedIn(server, phone);
        Accounts.call(server, "Dynamic.SetDynamic", "uid", Tools.getUid(), "token", Tools.getToken(), "type", "0",
                "title", "今天天气不错");
        MainActivity main = openMine(phone);
        waitFor("the dynamic", () -> "1".equals(text(main, R.id.llDynamicNumTxtView)));
        inFirstDynamic(main, R.id.likesImageView).performClick();
        // The like is confirmed on the server through GetBaseInfo's dynamics[0].islike, then on
        // the row's count.
        waitFor("the like", () -> Accounts.call(server, "User.GetBaseInfo", "uid", Tools.getUid(), "token", Tools.getToken())
                .getAsJsonObject().getAsJsonArray("dynamics").get(0).getAsJsonObject().get("islike").getAsString().equals("1"));
        waitFor("the like shown", () -> "1".equals(((TextView) inFirstDynamic(main, R.id.likesNumView)).getText().toString()));

        inFirstDynamic(main, R.id.moreView).performClick();
        // The delete entry is tapped by its text. Afterwards the server lists no dynamics for the
        // user.
        clickText(main, "删除此条动态");
        waitFor("the deletion", () -> "删除成功".equals(latestToast()));
        assertEquals(0, Accounts.call(server, "User.GetBaseInfo", "uid", Tools.getUid(), "token", Tools.getToken())
                .getAsJsonObject().getAsJsonArray("dynamics").size());
    }

    /** GetFaceId, GetFaceParams, then the face SDK refuses to start for want of a licence key. */
    @Test
    public void faceCheckIsRefusedWithoutALicence() throws Exception {
        MainActivity main = openMine("13500000" + (101 + users++));
        // After the refusal toast, the face-check entry stays visible.
        tapMine(main, R.id.immortalView);
        waitFor("the SDK's refusal", () -> "传入参数有误！keyLicence为空".equals(latestToast()));
        assertEquals(View.VISIBLE, in(main, R.id.immortalView).getVisibility());
    }

    /** Pays a VIP order of the signed-in user the way the payment service reports it (test-only switch). */
    static void payVipOrder() {
        // Uses Tools.getUid(), so it pays for whoever is signed in. The test switch is always
        // reset in finally.
        String order = Accounts.call(server, "Vip.GetAliOrder", "uid", Tools.getUid(), "token", Tools.getToken(), "vipid", "1")
                .getAsJsonArray().get(0).getAsJsonObject().get("orderid").getAsString();
        PayTask.setTestPaid(true);
        try {
            new PayTask(null).payV2("out_trade_no=" + order + "&total_amount=30&notify_url=" + HtmlConfig.ALI_PAY_COIN_URL, true);
        } finally {
            PayTask.setTestPaid(false);
        }
    }

    /** Publishing is free for women and VIPs; other men get the open-VIP pop-up. */
    @Test
    public void publishGateLetsWomenAndVipsThrough() throws Exception {
        // A new male non-VIP tapping publish gets a pop-up containing the members-only text.
        MainActivity main = openMine("13500000" + (101 + users++));
        tapMine(main, R.id.addDynimicView);
        waitFor("the VIP pop-up", () -> popupShown(main));
        assertNotNull(shown(main, "该功能仅限会员使用"));

        // After paying, a new main screen is launched. The test waits until the cached info shows
        // isvip "1", and then publish opens DynamicPubActivity.
        payVipOrder();
        MainActivity vip = launch(MainActivity.class, new Intent());
        waitFor("the VIP state", () -> "1".equals(Tools.getInfo().getIsvip()));
        tapMine(vip, R.id.addDynimicView);
        waitForStart(vip, DynamicPubActivity.class);

        // A further user is registered and updated to sex "2". Once the cached info shows that
        // sex, publish opens without VIP.
        String uid = Accounts.registered(server, "13500000" + (101 + users++));
        Accounts.call(server, "User.RegUpdateInfo", "uid", uid, "token", Tools.getToken(), "avatar", "a", "name", "小明",
                "sex", "2", "birthday", "2000-01-01", "needs", "交友");
        MainActivity woman = launch(MainActivity.class, new Intent());
        waitFor("the own profile", () -> Tools.getInfo() != null && "2".equals(Tools.getInfo().getSex()));
        tapMine(woman, R.id.addDynimicView);
        waitForStart(woman, DynamicPubActivity.class);
    }
}
