/*
 * Drives the publish screen and the main screen's publish button. Content is entered through
 * views, picked media is handed straight to the picker's result listener, and every outcome is
 * checked against the server's list for the user. Files written to the cache dir, together with a
 * registered metadata frame, give the app something to upload and a cover to extract.
 */
package com.priroria.wb.milian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.priroria.wb.common.util.Tools;
import com.priroria.wb.milian.ui.activity.MainActivity;
import com.priroria.wb.milian.ui.activity.dynamic.DynamicPubActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

/** Publishing a dynamic (text, topics, a picture or a video with its cover, city), its refusal and its gate. */
public class DynamicPubTest extends AppTestBase {

    private static DynamicPubActivity open() {
        DynamicPubActivity screen = launch(DynamicPubActivity.class, new Intent());
        settle();
        return screen;
    }

    /** The user's dynamics on the server, newest first. */
    static JsonArray dynamicsOf(String uid) {
        // Reads only page 1 of the user's own posts. Callers take entry 0 as the latest post.
        return Accounts.call(server, "Dynamic.GetDynamicList", "uid", uid, "sex", "0", "p", "1", "touid", uid).getAsJsonArray();
    }

    private static void pick(DynamicPubActivity screen, int button, File file) {
        click(screen, button);
        waitForStart(screen, PictureSelectorActivity.class);
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        // The selector UI is never driven. Once it has started, its static result listener is
        // called with one item in place of a choice made in its UI.
        PictureSelectionConfig.listener.onResult(Collections.singletonList(media));
    }

    /** Picks a video (its cover frame known to the host) and waits for the video and cover uploads. */
    private static void chooseVideo(DynamicPubActivity screen) throws Exception {
        File video = new File(screen.getCacheDir(), "clip.mp4");
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        // Registers a 64×48 frame at time -1 for this path, so the app's cover extraction gets a
        // bitmap from the metadata retriever shadow.
        ShadowMediaMetadataRetriever.addFrame(video.getPath(), -1, Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888));
        pick(screen, R.id.llSelectVideoView, video);
        // The preview is waited on so that publishing never starts before the video and cover
        // uploads.
        waitFor("the uploaded video", () -> screen.findViewById(R.id.rl_video_show).getVisibility() == View.VISIBLE);
    }

    private static void publish(DynamicPubActivity screen) {
        click(screen, R.id.rightTxtView);
        waitFor("the dynamic to be published", screen::isFinishing);
        assertEquals("发布成功", latestToast());
    }

    @Test
    public void textTopicsPictureAndCityArePublished() throws Exception {
        String uid = Accounts.registered(server, "13700001301");
        DynamicPubActivity screen = open();
        ((EditText) screen.findViewById(R.id.et_content)).setText("周末去爬山");

        click(screen, R.id.llTalkView);
        // Topics open in a popup, and both picks are confirmed together through its commit button.
        waitFor("the topics", () -> popupShown(screen));
        clickItem(screen, "旅行");
        clickItem(screen, "摄影");
        inPopup(screen, R.id.commitView).performClick();

        File png = new File(screen.getCacheDir(), "hill.png");
        Files.write(png.toPath(), Accounts.PNG);
        pick(screen, R.id.llSelectPicView, png);
        RecyclerView pictures = screen.findViewById(R.id.picRecyclerView);
        // The picture list reaches 2 items once the one picked picture has been processed and
        // added.
        waitFor("the checked picture", () -> pictures.getAdapter().getItemCount() == 2);

        click(screen, R.id.llCityView);
        waitFor("the city picker", () -> popupShown(screen));
        clickText(screen, "确定");
        assertEquals("北京市", ((TextView) screen.findViewById(R.id.cityView)).getText().toString());

        publish(screen);
        JsonObject posted = dynamicsOf(uid).get(0).getAsJsonObject();
        // type "1" marks a picture post; the video test expects "2", and a text-only post "0".
        assertEquals("1", posted.get("type").getAsString());
        assertEquals("周末去爬山", posted.get("title").getAsString());
        // Topics are stored comma-joined in the order they were chosen.
        assertEquals("旅行,摄影", posted.get("talk").getAsString());
        assertEquals("北京市", posted.get("city").getAsString());
        // The picture was uploaded, so its thumb URL points into the server's "cos/" path.
        assertTrue(posted.getAsJsonArray("thumbs").get(0).getAsString().startsWith(server.baseUrl() + "cos/"));
    }

    @Test
    public void videoWithItsCoverIsPublished() throws Exception {
        String uid = Accounts.registered(server, "13700001302");
        DynamicPubActivity screen = open();
        chooseVideo(screen);

        publish(screen);
        JsonObject posted = dynamicsOf(uid).get(0).getAsJsonObject();
        assertEquals("2", posted.get("type").getAsString());
        assertTrue(posted.get("href").getAsString().endsWith(".mp4"));
        assertTrue(posted.get("video_thumb").getAsString().endsWith(".jpg"));
    }

    @Test
    public void anotherVideoThatFailsToUploadLeavesNoVideoToPublish() throws Exception {
        String uid = Accounts.registered(server, "13700001306");
        DynamicPubActivity screen = open();
        chooseVideo(screen);
        // Its cover frame is known to the host, but there is no file to upload.
        File missing = new File(screen.getCacheDir(), "missing.mp4");
        ShadowMediaMetadataRetriever.addFrame(missing.getPath(), -1, Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888));
        // The wait below needs a dialog shown after this count that is no longer showing, meaning
        // one opened for the upload and closed by its failure.
        int dialogs = ShadowDialog.getShownDialogs().size();
        Thread.sleep(800); // the picker opens once in 800 ms of real time
        pick(screen, R.id.llSelectVideoView, missing);
        waitFor("the failed upload", () -> ShadowDialog.getShownDialogs().size() > dialogs && !ShadowDialog.getLatestDialog().isShowing());
        ((EditText) screen.findViewById(R.id.et_content)).setText("换个视频");
        publish(screen);
        // Only the text remains: type "0" shows the failed pick also dropped the video that had
        // uploaded fine.
        assertEquals("0", dynamicsOf(uid).get(0).getAsJsonObject().get("type").getAsString());
    }

    @Test
    public void picturesChosenAfterAVideoReplaceIt() throws Exception {
        Accounts.registered(server, "13700001303");
        DynamicPubActivity screen = open();
        chooseVideo(screen);
        click(screen, R.id.llSelectPicView);
        // Opening the picture picker already hides the video preview.
        assertEquals(View.GONE, screen.findViewById(R.id.rl_video_show).getVisibility());
    }

    @Test
    public void nothingToPublishIsRefused() throws Exception {
        String uid = Accounts.registered(server, "13700001303");
        DynamicPubActivity screen = open();
        ((EditText) screen.findViewById(R.id.et_content)).setText("   ");
        // Whitespace-only text counts as empty, so the button is disabled. Clicking it anyway must
        // still be refused by the screen's own check.
        assertFalse(screen.findViewById(R.id.rightTxtView).isEnabled());
        click(screen, R.id.rightTxtView);
        settle();
        assertEquals("请输入文字或选择图片或选择视频", latestToast());
        assertFalse(screen.isFinishing());
        assertEquals(0, dynamicsOf(uid).size());
    }

    /** The dynamics tab's publish button: women go straight in, a man without VIP is asked to pay. */
    @Test
    public void publishButtonIsOpenToWomenAndAsksNonVipMenForVip() throws Exception {
        Accounts.registered(server, "13700001304");
        MainActivity main = launch(MainActivity.class, new Intent());
        // The gate depends on the stored profile, so the tap waits until it is loaded.
        waitFor("the stored profile", () -> Tools.getInfo() != null);
        ((android.widget.RadioButton) main.findViewById(R.id.dynamicTab)).setChecked(true);
        tap(main, R.id.pubView);
        waitFor("the VIP offer", () -> popupShown(main));
        // The offer stays in a popup and no activity is started.
        assertNull(shadowOf(main).getNextStartedActivity());

        String uid = Accounts.registered(server, "13700001305");
        // Sets the second account's sex to "2". The wait below confirms the stored profile has it
        // before the button is tapped.
        Accounts.call(server, "User.RegUpdateInfo", "uid", uid, "token", Tools.getToken(), "avatar", "a", "name", "小红",
                "sex", "2", "birthday", "2000-01-01", "needs", "交友");
        MainActivity her = launch(MainActivity.class, new Intent());
        waitFor("the stored profile", () -> Tools.getInfo() != null && "2".equals(Tools.getInfo().getSex()));
        tap(her, R.id.pubView);
        waitForStart(her, DynamicPubActivity.class);
    }
}
