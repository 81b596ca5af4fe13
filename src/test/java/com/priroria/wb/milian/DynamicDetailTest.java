/*
 * Sets up users, dynamics and comments directly through server calls, then opens the dynamic
 * detail screen against the test server. It drives the screen through its views and its shared
 * input dialog as whichever account was registered last. The static helpers here are
 * package-visible and reused by the other dynamic tests, so their behaviour matters beyond this
 * class, including the account they leave signed in. Voice scenarios combine the WritingRecorder
 * shadow with ShadowMediaPlayer reporting every clip as 3000 ms long.
 */
package com.priroria.wb.milian;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.priroria.wb.common.util.CommonAppConfig;
import com.priroria.wb.common.util.MD5Util;
import com.priroria.wb.common.util.Tools;
import com.priroria.wb.milian.ui.activity.dynamic.DynamicDetailActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;

/** A dynamic's detail (like, comment and reply through the input dialog, faces, voice, delete) and its comment paging. */
public class DynamicDetailTest extends AppTestBase {

    /**
     * Shared clip bytes: the recorder shadow writes them, voiceComment uploads them, and the
     * playback test compares the downloaded cache file with them.
     */
    static final byte[] VOICE = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'M', '4', 'A', ' '};

    /** The host's recorder, writing a clip to its output file when stopped. */
    @Implements(MediaRecorder.class)
    public static class WritingRecorder extends ShadowMediaRecorder {
        @Implementation
        @Override
        protected void stop() {
            // The shadow's own stop runs first, then the output path the app chose is filled, so
            // recording leaves a real file to upload. stop() allows no checked exception, hence
            // the unchecked wrapper.
            super.stop();
            try {
                Files.write(Paths.get(getOutputPath()), VOICE);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    /** A registered user named name, left signed in; returns {uid, token}. */
    static String[] user(String phone, String name) throws Exception {
        // Registration leaves this account signed in, so the token read below is its own. Later
        // screens run as this account until another user is created.
        String uid = Accounts.registered(server, phone);
        Accounts.call(server, "User.UpUserInfo", "uid", uid, "token", Tools.getToken(), "name", name);
        return new String[]{uid, Tools.getToken()};
    }

    static String post(String[] u, String title) {
        Accounts.call(server, "Dynamic.SetDynamic", "uid", u[0], "token", u[1], "title", title, "talk", "旅行", "type", "0");
        // Takes entry 0 of the author's list, relying on that list being newest first.
        return DynamicPubTest.dynamicsOf(u[0]).get(0).getAsJsonObject().get("id").getAsString();
    }

    /** Comments on the dynamic as u, or replies to commentId ("" for none). */
    static void comment(String[] u, String dynamicId, String commentId, String text) {
        Accounts.call(server, "Dynamic.setComment", "uid", u[0], "token", u[1], "dynamicid", dynamicId,
                "commentid", commentId, "type", "0", "content", text);
    }

    /** A 3 s voice comment by u on the dynamic. */
    static void voiceComment(String[] u, String dynamicId) throws Exception {
        // type "1" is the voice kind. The voice field takes the URL returned by the upload, and
        // length "3" is rendered as "3s" in the lists.
        Accounts.call(server, "Dynamic.setComment", "uid", u[0], "token", u[1], "dynamicid", dynamicId, "commentid", "",
                "type", "1", "voice", Accounts.upload(server, "m4a", VOICE), "length", "3");
    }

    /** Opens the screen, plays the voice comment it lists, leaves it; answers whether the clip's player was released. */
    static boolean voiceReleasedOnLeaving(Class<? extends Activity> screen, Intent intent) {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        ShadowMediaPlayer[] player = new ShadowMediaPlayer[1];
        // Keeps the shadow of the last MediaPlayer the app creates, which is the one checked after
        // leaving.
        ShadowMediaPlayer.setCreateListener((p, shadow) -> player[0] = shadow);
        // A controller is used instead of launch so the test can drive pause, stop and destroy
        // itself.
        ActivityController<? extends Activity> page = Robolectric.buildActivity(screen, intent).setup();
        View root = page.get().getWindow().getDecorView();
        waitFor("the voice comment", () -> visible(root, "3s") != null);
        ((View) visible(root, "3s").getParent()).performClick();
        waitFor("the clip to play", () -> player[0] != null && player[0].isReallyPlaying());
        page.pause().stop().destroy();
        // A MediaPlayer reaches END only through release(), so merely pausing or stopping it on
        // leaving would make this false.
        return player[0].getState() == ShadowMediaPlayer.State.END;
    }

    static String commentId(String[] u, String dynamicId, String text) {
        // Only page 1 is searched, so a comment must be looked up before newer ones push it
        // further down. The paging test looks up 第1条 right after posting it for this reason.
        for (JsonElement c : Accounts.call(server, "Dynamic.GetComments", "uid", u[0], "token", u[1], "dynamicid", dynamicId,
                "p", "1").getAsJsonArray().get(0).getAsJsonObject().getAsJsonArray("commentlist")) {
            if (c.getAsJsonObject().get("content").getAsString().equals(text)) {
                return c.getAsJsonObject().get("id").getAsString();
            }
        }
        throw new AssertionError("no comment " + text);
    }

    private static DynamicDetailActivity open(String dynamicId) {
        DynamicDetailActivity screen = launch(DynamicDetailActivity.class, new Intent().putExtra("dynamicId", dynamicId));
        View root = screen.getWindow().getDecorView();
        // Both fields being filled means the detail request has finished before the test acts.
        waitFor("the dynamic", () -> text(root, R.id.titleView).length() > 0 && text(root, R.id.commentsNumView).length() > 0);
        settle();
        return screen;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A view on screen under root showing text (content description for faces), or null. */
    static View visible(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches by case-insensitive containment in text and description, so
        // the hits are filtered below.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT | View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        for (View v : found) {
            // Non-TextView hits such as face icons pass as matched. A TextView needs exact text or
            // an exact description, so searching "3s" skips a view reading "13s". Only shown views
            // count, and the first one that passes is returned.
            if (v.isShown() && (!(v instanceof TextView) || ((TextView) v).getText().toString().equals(text)
                    || text.equals(String.valueOf(v.getContentDescription())))) {
                return v;
            }
        }
        return null;
    }

    private static void clickVisible(View root, String text) {
        View v = visible(root, text);
        assertNotNull("nothing shows " + text, v);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View dialog(DynamicDetailActivity screen) {
        // Looked up by tag on every call, so a newly opened dialog, such as the reply one, is
        // found. requireDialog throws if the fragment has no dialog.
        return ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("VideoInputDialogFragment"))
                .requireDialog().getWindow().getDecorView();
    }

    private static void send(DynamicDetailActivity screen, View dialog, String text) {
        ((EditText) dialog.findViewById(R.id.dialogInputView)).setText(text);
        clickVisible(dialog, "发送");
        View root = screen.getWindow().getDecorView();
        // Waits on the screen's list rather than the dialog, since that is where a sent comment
        // appears.
        waitFor(text + " in the comments", () -> visible(root, text) != null);
        assertEquals("评论成功", latestToast());
    }

    @Test
    public void likeCommentReplyAndFaceOnSomeonesDynamic() throws Exception {
        String dynamicId = post(user("13700001401", "作者"), "今天天气不错");
        // The reader is registered last, so the screen is opened as the reader, not as the author.
        user("13700001402", "读者");
        DynamicDetailActivity screen = open(dynamicId);
        View root = screen.getWindow().getDecorView();
        assertEquals("今天天气不错", text(root, R.id.titleView));
        assertNotNull(visible(root, "#旅行"));

        click(screen, R.id.likesImageView);
        waitFor("the like", () -> text(root, R.id.likesNumView).equals("1"));

        click(screen, R.id.input);
        send(screen, dialog(screen), "写得好");
        // The count includes replies: the comment makes it 1, the reply below 2, and the face
        // comment 3.
        assertEquals("1", text(root, R.id.commentsNumView));
        // Clicking a comment opens the dialog as a reply to its writer, here the reader.
        clickItem(screen, "写得好");
        View reply = dialog(screen);
        assertEquals("回复 读者", ((EditText) reply.findViewById(R.id.dialogInputView)).getHint().toString());
        send(screen, reply, "谢谢");
        assertEquals("2", text(root, R.id.commentsNumView));

        click(screen, R.id.btn_face);
        View faces = dialog(screen);
        // Faces are found by content description. Choosing one only inserts its code into the
        // input; sending is a separate step.
        clickVisible(faces, "[微笑]");
        assertEquals("[微笑]", text(faces, R.id.dialogInputView));
        faces.findViewById(R.id.btn_send).performClick();
        waitFor("the face comment", () -> visible(root, "[微笑]") != null);
        tap(screen, R.id.likesImageView);
        waitFor("the unlike", () -> text(root, R.id.likesNumView).equals("0"));
        assertEquals("3", text(root, R.id.commentsNumView));

        // The comment's text view sits two levels under its row, which holds that comment's own
        // like button and count.
        View row = (View) visible(root, "写得好").getParent().getParent();
        row.findViewById(R.id.likeView).performClick();
        waitFor("the comment like", () -> text(row, R.id.likeNumView).equals("1"));
    }

    @Test
    public void commentsPageAndRepliesExpandAndFold() throws Exception {
        String[] author = user("13700001403", "作者");
        String dynamicId = post(author, "十一条评论");
        // Builds 18 comments in all: 第1条 with 7 replies, then 第2条 to 第11条, giving 11 top-level
        // comments plus 7 replies.
        comment(author, dynamicId, "", "第1条");
        String first = commentId(author, dynamicId, "第1条");
        for (int i = 1; i <= 7; i++) {
            comment(author, dynamicId, first, "回复" + i);
        }
        for (int i = 2; i <= 11; i++) {
            comment(author, dynamicId, "", "第" + i + "条");
        }
        user("13700001404", "读者");
        DynamicDetailActivity screen = open(dynamicId);
        View root = screen.getWindow().getDecorView();
        assertEquals("18", text(root, R.id.commentsNumView));
        assertNotNull(visible(root, "第2条"));
        // Comments come newest first, so the oldest one, 第1条, falls beyond page one.
        assertNull(visible(root, "第1条"));

        ((SmartRefreshLayout) screen.findViewById(R.id.refreshLayout)).autoLoadMore();
        waitFor("the second page", () -> visible(root, "第1条") != null);
        assertNotNull(visible(root, "回复1"));
        // Only 回复1 shows inline, leaving 7 − 1 = 6 hidden. One expansion reveals 回复2 to 回复6,
        // leaving 1 for the next expansion.
        clickVisible(root, "展开6条回复");
        waitFor("five more replies", () -> visible(root, "回复6") != null);
        assertNull(visible(root, "回复7"));
        clickVisible(root, "展开1条回复");
        waitFor("the last reply", () -> visible(root, "回复7") != null);
        assertNull(visible(root, "展开0条回复"));

        // Folding returns to the first state: only 回复1, plus the expander for all 6 hidden
        // replies.
        clickVisible(root, "收起");
        assertNull(visible(root, "回复2"));
        assertNotNull(visible(root, "回复1"));
        assertNotNull(visible(root, "展开6条回复"));
    }

    @Test
    public void ownerDeletesTheDynamic() throws Exception {
        String[] author = user("13700001405", "作者");
        DynamicDetailActivity screen = open(post(author, "要删除的动态"));
        click(screen, R.id.moreView);
        clickText(screen, "删除");
        waitFor("the delete", screen::isFinishing);
        assertEquals("删除成功", latestToast());
        assertEquals(0, DynamicPubTest.dynamicsOf(author[0]).size());
    }

    @Test
    public void userAreaOfADynamicThatFailedToLoadOpensNothing() throws Exception {
        String[] author = user("13700001407", "作者");
        String dynamicId = post(author, "删掉了");
        // The dynamic is deleted before opening, so loading fails with "动态不存在" and the screen
        // holds no dynamic when its user area is tapped.
        Accounts.call(server, "Dynamic.DelDynamic", "uid", author[0], "token", author[1], "dynamicid", dynamicId);
        DynamicDetailActivity screen = launch(DynamicDetailActivity.class, new Intent().putExtra("dynamicId", dynamicId));
        waitFor("the refusal", () -> "动态不存在".equals(latestToast()));
        tap(screen, R.id.llUserView);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    @Config(shadows = WritingRecorder.class)
    public void voiceCommentIsRecordedUploadedAndPlayedBack() throws Exception {
        String[] author = user("13700001406", "作者");
        String dynamicId = post(author, "听听我的声音");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        DynamicDetailActivity screen = open(dynamicId);
        View root = screen.getWindow().getDecorView();

        click(screen, R.id.btn_voice);
        clickVisible(root, "点击录音");
        assertNotNull(visible(root, "点击发送"));
        // Three seconds of looper time pass while recording, matching the "3s" the sent comment is
        // expected to show.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        clickVisible(root, "点击发送");
        waitFor("the voice comment", () -> visible(root, "3s") != null);

        JsonObject voice = Accounts.call(server, "Dynamic.GetComments", "uid", author[0], "token", author[1], "dynamicid",
                dynamicId, "p", "1").getAsJsonArray().get(0).getAsJsonObject().getAsJsonArray("commentlist").get(0).getAsJsonObject();
        // Playback caches the clip in VOICE_PATH under the MD5 of its link, so the same name is
        // built here to find the file.
        File cached = new File(CommonAppConfig.VOICE_PATH + MD5Util.getMD5(voice.get("voiceLink").getAsString()));
        TextView time = (TextView) visible(root, "3s");
        ((View) time.getParent()).performClick();
        waitFor("the downloaded clip", cached::isFile);
        // Equal bytes close the round trip from the recorder shadow through upload to download.
        assertArrayEquals(VOICE, Files.readAllBytes(cached.toPath()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        // The label counts down while playing: 2s after 1.1 s, and back to the full 3s once the
        // clip ends.
        assertEquals("2s", time.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("3s", time.getText().toString());
    }

    @Test
    public void leavingStopsAPlayingVoiceComment() throws Exception {
        String[] author = user("13700001408", "作者");
        String dynamicId = post(author, "留个声音");
        voiceComment(author, dynamicId);
        assertTrue(voiceReleasedOnLeaving(DynamicDetailActivity.class, new Intent().putExtra("dynamicId", dynamicId)));
    }
}
