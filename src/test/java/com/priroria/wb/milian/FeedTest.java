/*
 * Exercises the dynamics tab end to end under Robolectric against the test `server`. Helpers seed
 * users and posts through server calls, open MainActivity on the dynamics tab, find the
 * DynamicTabFragment and its child feed pages by their "type" argument, and tap entries in the
 * popup on top. Each test seeds data first, then caches the viewer's own profile, then launches a
 * screen and checks what it shows or starts. The HomeTest helpers are shared with this class.
 * Because `user` leaves the user it registers signed in, the order of `user` calls decides whose
 * token the later calls carry.
 */
package com.priroria.wb.milian;

import static com.priroria.wb.milian.HomeTest.cacheOwnInfo;
import static com.priroria.wb.milian.HomeTest.tapView;
import static com.priroria.wb.milian.HomeTest.row;
import static com.priroria.wb.milian.HomeTest.topPopup;
import static com.priroria.wb.milian.HomeTest.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonElement;
import com.priroria.wb.common.ui.activity.WebViewActivity;
import com.priroria.wb.common.util.Tools;
import com.priroria.wb.common.view.pop.OpenVipPop;
import com.priroria.wb.milian.ui.activity.MainActivity;
import com.priroria.wb.milian.ui.activity.dynamic.DynamicCircleActivity;
import com.priroria.wb.milian.ui.activity.dynamic.DynamicDetailActivity;
import com.priroria.wb.milian.ui.activity.dynamic.LikeActivity;
import com.priroria.wb.milian.ui.activity.photo.PhotoViewActivity;
import com.priroria.wb.milian.ui.activity.user.ReportActivity;
import com.priroria.wb.milian.ui.activity.user.UserHomeActivity;
import com.priroria.wb.milian.ui.fragment.tab.DynamicTabFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The dynamics feeds, a topic's dynamics, and likes received. */
public class FeedTest extends AppTestBase {

    /** Posts an image dynamic as the signed-in user; returns its id. */
    static String post(String uid, String title, String talk) {
        // The call carries `Tools.getToken()`, which belongs to whoever signed in last, so `uid`
        // should be that same user; `user()` leaves its user signed in.
        Accounts.call(server, "Dynamic.SetDynamic", "uid", uid, "token", Tools.getToken(), "title", title, "type", "1",
                "thumb", server.baseUrl() + "cos/none/1.png", "talk", talk, "city", "上海");
        // The id is recovered by listing that user's first page (sex "0", p "1") and matching the
        // title. Titles must therefore be unique on that page.
        for (JsonElement d : Accounts.call(server, "Dynamic.GetDynamicList", "uid", uid, "sex", "0", "p", "1").getAsJsonArray()) {
            if (d.getAsJsonObject().get("title").getAsString().equals(title)) {
                return d.getAsJsonObject().get("id").getAsString();
            }
        }
        // If the title is not on the first page, the test fails with the title as the message.
        throw new AssertionError(title);
    }

    /** The main screen on its dynamics tab. */
    static MainActivity feed() {
        // The empty Intent starts the main screen normally. The tab click must come before `page`
        // or `tab` is used.
        MainActivity main = launch(MainActivity.class, new Intent());
        click(main, R.id.dynamicTab);
        return main;
    }

    static Fragment tab(MainActivity main) {
        // Returns the first DynamicTabFragment among the activity's top-level fragments. It fails
        // with an AssertionError if the dynamics tab was never created.
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof DynamicTabFragment) {
                return tab;
            }
        }
        throw new AssertionError("no dynamics tab");
    }

    /** The root view of the feed page of that type (1 latest, 2 followed). */
    static View page(MainActivity main, int type) {
        // Child feed pages are told apart only by the "type" int in their arguments.
        for (Fragment f : tab(main).getChildFragmentManager().getFragments()) {
            if (f.getArguments().getInt("type") == type) {
                return f.getView();
            }
        }
        throw new AssertionError("no feed page " + type);
    }

    /** Taps the row or button showing text in the popup on top. */
    static void pick(MainActivity main, String text) {
        View view = viewWithText(topPopup(main), text);
        // The matched view is often a text inside a row, so this climbs to the first clickable
        // ancestor and clicks that.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        // settle() runs the work queued by the click before the caller checks its effects.
        settle();
    }

    @Test
    public void latestFeedShowsBannerLikesAndOpensWhatIsTapped() {
        // She posts one dynamic without a topic and one with the talk topic. The one without a
        // topic must later be absent from the topic screen.
        String her = user("13930000001", "小红", "2", "2000-01-01");
        post(her, "随便说说", "");
        String id = post(her, "海边日落", "旅行");
        // The viewer is registered last, so the viewer is signed in when the like is sent.
        // cacheOwnInfo stores the viewer's profile and sex before the feed loads.
        String me = user("13930000002", "小明", "1", "1999-01-01");
        cacheOwnInfo(me);
        MainActivity main = feed();
        View latest = page(main, 1);
        // The feed fills in asynchronously, and every later step needs this post's row.
        waitFor("the latest feed", () -> viewWithText(latest, "海边日落") != null);

        // The banner's first child group holds the slides; clicking the first one must start
        // WebViewActivity with a URL ending in the download page.
        ViewGroup banner = latest.findViewById(R.id.banner);
        assertEquals(View.VISIBLE, banner.getVisibility());
        ((ViewGroup) banner.getChildAt(0)).getChildAt(0).performClick();
        assertTrue(waitForStart(main, WebViewActivity.class).getStringExtra(WebViewActivity.URL).endsWith("page/download.html"));

        View row = row(main, "海边日落");
        tapView(row, R.id.likesImageView);
        // This is the viewer's first like on the post, so the count goes from 0 to 1.
        waitFor("the like", () -> "1".equals(((TextView) row.findViewById(R.id.likesNumView)).getText().toString()));
        tapView(row, R.id.llUserView);
        // Tapping the author area opens her profile, passing her uid as "liveuid".
        assertEquals(her, waitForStart(main, UserHomeActivity.class).getStringExtra("liveuid"));
        tapView(row, R.id.moreView);
        // The more button opens a popup. Its report entry starts ReportActivity with this
        // dynamic's id and type 3.
        pick(main, "举报");
        Intent report = waitForStart(main, ReportActivity.class);
        assertEquals(id, report.getStringExtra("id"));
        assertEquals(3, report.getIntExtra("type", 0));

        // The tag text is "#" followed by the talk given to `post`. The started intent is read
        // with getNextStartedActivity and then launched explicitly, so that the topic screen
        // itself can be driven.
        HomeTest.row(main, "#旅行").performClick();
        Intent topic = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DynamicCircleActivity.class.getName(), topic.getComponent().getClassName());
        DynamicCircleActivity circle = launch(DynamicCircleActivity.class, topic);
        waitFor("the topic's dynamics", () -> shown(circle, "海边日落") != null);
        assertNotNull(shown(circle, "#旅行"));
        // The post without a topic is not listed under the topic.
        assertNull(shown(circle, "随便说说"));
        View inCircle = row(circle, "海边日落");
        tapView(inCircle, R.id.likesImageView);
        // The same viewer tapping like again removes the like, so the count drops from 1 back to
        // 0. This shows the like state made on the main feed carries over to the topic screen.
        waitFor("the like taken back", () -> "0".equals(((TextView) inCircle.findViewById(R.id.likesNumView)).getText().toString()));
        tapView(inCircle, R.id.singleImageView);
        // A single image opens the photo viewer at position 0.
        assertEquals(0, waitForStart(circle, PhotoViewActivity.class).getIntExtra("position", -1));

        // The filter button belongs to the tab fragment, not to the page. A non-VIP viewer
        // confirming the filter gets an OpenVipPop on top.
        tapView(tab(main).getView(), R.id.filterView);
        pick(main, "确定");
        assertTrue(topPopup(main) instanceof OpenVipPop);
    }

    @Test
    public void followedFeedRetriesAndVipFilterShowsAllToDeleteOwn() throws Exception {
        // Both users post, and the viewer follows no one yet, so the followed page (type 2) starts
        // empty and shows its state view.
        String her = user("13940000001", "小丽", "2", "2000-01-01");
        post(her, "山顶的云", "");
        String me = user("13940000002", "小强", "1", "1999-01-01");
        post(me, "我的一条", "");
        cacheOwnInfo(me);
        MainActivity main = feed();
        View followed = page(main, 2);
        waitFor("the empty followed feed", () -> followed.findViewById(R.id.stateView).getVisibility() == View.VISIBLE);
        // The follow is made directly on the server. Tapping the state view's first child then
        // reloads the followed page, which now holds her post.
        Accounts.call(server, "User.SetAttent", "uid", me, "token", Tools.getToken(), "touid", her);
        ((ViewGroup) followed.findViewById(R.id.stateView)).getChildAt(0).performClick();
        waitFor("the followed feed", () -> viewWithText(followed, "山顶的云") != null);

        // The cached profile must be refreshed after buying VIP, and a fresh MainActivity must be
        // launched, for the filter to accept the viewer.
        HomeTest.buyVip(me);
        cacheOwnInfo(me);
        MainActivity again = feed();
        View latest = page(again, 1);
        waitFor("the latest feed", () -> viewWithText(latest, "山顶的云") != null);
        // With the default filter, her post shows but the viewer's own post does not.
        assertNull(viewWithText(latest, "我的一条"));
        ((SmartRefreshLayout) latest.findViewById(R.id.refreshLayout)).autoLoadMore();
        settle();
        tapView(tab(again).getView(), R.id.filterView);
        // The all option and then the confirm button are tapped in the filter popup. After that,
        // the viewer's own post appears.
        pick(again, "全部");
        pick(again, "确定");
        waitFor("all sexes", () -> viewWithText(latest, "我的一条") != null);
        tapView(row(again, "我的一条"), R.id.moreView);
        // The more menu on one's own post offers delete. The row disappears and the success toast
        // is shown.
        pick(again, "删除");
        waitFor("the delete", () -> viewWithText(latest, "我的一条") == null);
        assertEquals("删除成功", latestToast());
    }

    @Test
    public void likesReceivedListTheDynamicsAndComments() {
        // The viewer posts a dynamic and comments on it (type "0"), so there is both a dynamic and
        // a comment that can be liked.
        String me = user("13950000001", "小华", "1", "1999-01-01");
        String mine = post(me, "湖边散步", "");
        Accounts.call(server, "Dynamic.setComment", "uid", me, "token", Tools.getToken(), "dynamicid", mine, "type", "0", "content", "好看");
        // The comment id is taken from the first element of the result, then its "commentlist",
        // then that list's first entry.
        String comment = Accounts.call(server, "Dynamic.GetComments", "uid", me, "token", Tools.getToken(), "dynamicid", mine, "p", "1")
                .getAsJsonArray().get(0).getAsJsonObject().getAsJsonArray("commentlist").get(0).getAsJsonObject().get("id").getAsString();
        // Registering her signs her in, so the like and the comment like are sent with her token.
        String her = user("13950000002", "小美", "2", "2000-01-01");
        Accounts.call(server, "Dynamic.AddLike", "uid", her, "token", Tools.getToken(), "dynamicid", mine);
        Accounts.call(server, "Dynamic.addCommentLike", "uid", her, "token", Tools.getToken(), "commentid", comment);
        // Signing in again with the first phone switches back to the author before LikeActivity
        // loads.
        Accounts.signedIn(server, "13950000001");
        LikeActivity likes = launch(LikeActivity.class, new Intent());
        waitFor("both lists", () -> shown(likes, "赞了你的动态") != null && shown(likes, "赞了你的评论") != null);
        // The comment-like row opens DynamicDetailActivity for the dynamic that the liked comment
        // belongs to.
        HomeTest.row(likes, "赞了你的评论").performClick();
        assertEquals(mine, waitForStart(likes, DynamicDetailActivity.class).getStringExtra("dynamicId"));
    }
}
