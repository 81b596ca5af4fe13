/*
 * Checks the screens that list likes and comments a user received. Interactions are created with
 * the shared DynamicDetailTest helpers and server calls, and the stored session is then switched
 * back to the author. Each list is opened and its rows are followed into the dynamic's detail.
 * Each start is verified by the dynamicId extra on the captured intent rather than by a running
 * detail screen.
 */
package com.priroria.wb.milian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.priroria.wb.common.util.Tools;
import com.priroria.wb.milian.ui.activity.MainActivity;
import com.priroria.wb.milian.ui.activity.dynamic.DynamicDetailActivity;
import com.priroria.wb.milian.ui.activity.dynamic.LikeActivity;
import com.priroria.wb.milian.ui.activity.dynamic.ReceiveCommentActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;

/** From the main screen's 赞 and 评论 entries: the likes (on dynamics, on comments) and the comments a user received, each opening its dynamic. */
public class DynamicReceivedTest extends AppTestBase {

    @Test
    public void likesAndCommentsReceivedAreListedAndOpenTheDynamic() throws Exception {
        String[] author = DynamicDetailTest.user("13700001501", "作者");
        String dynamicId = DynamicDetailTest.post(author, "春游");
        DynamicDetailTest.comment(author, dynamicId, "", "我的评论");
        String commentId = DynamicDetailTest.commentId(author, dynamicId, "我的评论");
        String[] fan = DynamicDetailTest.user("13700001502", "粉丝");
        Accounts.call(server, "Dynamic.AddLike", "uid", fan[0], "token", fan[1], "dynamicid", dynamicId);
        Accounts.call(server, "Dynamic.addCommentLike", "uid", fan[0], "token", fan[1], "commentid", commentId);
        // The fan's comment is a reply under the author's comment, and it is what the
        // received-comments list is expected to show.
        DynamicDetailTest.comment(fan, dynamicId, commentId, "你好");
        // The helpers leave the last registered user, the fan, signed in. Saving the author's uid
        // and token makes the lists load the author's received items.
        Tools.saveUid(author[0]);
        Tools.saveToken(author[1]);

        MainActivity main = launch(MainActivity.class, new Intent());
        click(main, R.id.likeEntry);
        // waitForStart hands back the started intent, which is launched by hand so the list screen
        // actually runs.
        LikeActivity likes = launch(LikeActivity.class, waitForStart(main, LikeActivity.class));
        View root = likes.getWindow().getDecorView();
        waitFor("the likes", () -> DynamicDetailTest.visible(root, "赞了你的动态") != null
                && DynamicDetailTest.visible(root, "赞了你的评论") != null);
        assertNotNull(DynamicDetailTest.visible(root, "我的评论"));
        clickText(likes, "评论点赞");
        // The comment-like tab is the pager's second page.
        assertEquals(1, ((ViewPager) likes.findViewById(R.id.viewPager)).getCurrentItem());
        clickItem(likes, "我的评论");
        assertEquals(dynamicId, waitForStart(likes, DynamicDetailActivity.class).getStringExtra("dynamicId"));

        // main is still alive, so its other entry can be clicked without relaunching it.
        click(main, R.id.commentEntry);
        ReceiveCommentActivity comments = launch(ReceiveCommentActivity.class, waitForStart(main, ReceiveCommentActivity.class));
        waitFor("the comments", () -> DynamicDetailTest.visible(comments.getWindow().getDecorView(), "你好") != null);
        clickItem(comments, "你好");
        assertEquals(dynamicId, waitForStart(comments, DynamicDetailActivity.class).getStringExtra("dynamicId"));
    }

    @Test
    public void refreshWithNoCommentsLeftEmptiesTheList() throws Exception {
        String[] author = DynamicDetailTest.user("13700001503", "作者");
        String dynamicId = DynamicDetailTest.post(author, "秋游");
        DynamicDetailTest.comment(DynamicDetailTest.user("13700001504", "粉丝"), dynamicId, "", "真美");
        Tools.saveUid(author[0]);
        Tools.saveToken(author[1]);
        ReceiveCommentActivity comments = launch(ReceiveCommentActivity.class, new Intent());
        View root = comments.getWindow().getDecorView();
        waitFor("the comment", () -> DynamicDetailTest.visible(root, "真美") != null);
        // The dynamic is deleted on the server while the list still shows its comment, so only the
        // refresh can reveal the change.
        Accounts.call(server, "Dynamic.DelDynamic", "uid", author[0], "token", author[1], "dynamicid", dynamicId);
        ((SmartRefreshLayout) comments.findViewById(R.id.refreshLayout)).autoRefresh();
        // The old row must disappear, so a refresh that returns nothing has to clear the list
        // rather than keep stale rows.
        waitFor("the emptied list", () -> DynamicDetailTest.visible(root, "真美") == null);
    }

    @Test
    public void leavingStopsAPlayingVoiceComment() throws Exception {
        String[] author = DynamicDetailTest.user("13700001505", "作者");
        String dynamicId = DynamicDetailTest.post(author, "听听");
        DynamicDetailTest.voiceComment(DynamicDetailTest.user("13700001506", "粉丝"), dynamicId);
        // The session is switched to the author again, since the commenting fan was registered
        // last.
        Tools.saveUid(author[0]);
        Tools.saveToken(author[1]);
        assertTrue(DynamicDetailTest.voiceReleasedOnLeaving(ReceiveCommentActivity.class, new Intent()));
    }
}
