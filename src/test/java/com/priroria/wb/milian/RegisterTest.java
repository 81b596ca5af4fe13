/*
 * Drives the registration-info screen against the test server. For a new user, each commit is
 * refused with one toast per missing field, in the order avatar, nickname, sex, birthday and need,
 * until every field is filled. The filled form then opens CompleteInfoActivity, and the server
 * reports the saved profile. The avatar goes in through the picture picker: pickAvatar writes
 * bytes to a cache file and hands it to the picker's static result listener, and an image the
 * check rejects leaves the avatar empty. Two shorter cases cover a phone signed in again on the
 * server before the screen opens, and an edit opened from home.
 */
package com.priroria.wb.milian;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.priroria.wb.common.util.Tools;
import com.priroria.wb.milian.ui.activity.login.CompleteInfoActivity;
import com.priroria.wb.milian.ui.activity.login.RegisterInfoActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Registration: avatar through the picker, COS and the image check, then the form and its checks. */
public class RegisterTest extends AppTestBase {

    /**
     * Taps commit, runs what that queued, then asserts the newest toast. Calling it between steps
     * proves which field the form asks for next.
     */
    private static void commitExpecting(RegisterInfoActivity screen, String toast) {
        tap(screen, R.id.commitView);
        settle();
        assertEquals(toast, latestToast());
    }

    @Test
    public void newUserRegistersAfterEachCheckPasses() throws Exception {
        // This phone is signed in but has no profile yet, and isFromHome is false for this first
        // fill. The uid is kept for the server query at the end.
        String uid = Accounts.signedIn(server, "13700000021");
        RegisterInfoActivity screen = launch(RegisterInfoActivity.class,
                new android.content.Intent().putExtra("isFromHome", false));
        settle();
        commitExpecting(screen, "请上传头像");

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A picture the image check rejects is not kept: commit still asks for one, the picker opens again.
        pickAvatar(screen, "not an image".getBytes());
        // The image check runs while a dialog is showing, and its closing marks the check as done.
        // The commit below therefore sees the avatar state as it stands after the check.
        waitFor("the rejected avatar's check", () -> !ShadowDialog.getLatestDialog().isShowing());
        commitExpecting(screen, "请上传头像");
        Thread.sleep(800); // the picker ignores an opening within 800 ms (wall clock) of the last
        pickAvatar(screen, Accounts.PNG);
        // closeView turning visible shows the avatar was kept. From here the toasts move on to the
        // nickname.
        waitFor("the checked avatar", () -> screen.findViewById(R.id.closeView).getVisibility() == View.VISIBLE);

        commitExpecting(screen, "请输入昵称");
        ((EditText) screen.findViewById(R.id.nicknameView)).setText("小红");
        commitExpecting(screen, "请选择性别");
        // Sex is picked from the list and confirmed. 女 is later asserted as the stored sex "2".
        click(screen, R.id.llSexView);
        clickItem(screen, "女");
        clickText(screen, "确定");
        commitExpecting(screen, "请选择生日");
        // Confirming without moving a wheel accepts the picker's preselected date, which is enough
        // to pass the birthday check.
        click(screen, R.id.llageView);
        clickText(screen, "确定");
        commitExpecting(screen, "请选择需求");
        click(screen, R.id.llNeedView);
        // The settle lets the needs list appear before 恋爱 is chosen. 恋爱 is the value the server
        // later reports as needs.
        settle();
        clickItem(screen, "恋爱");
        clickText(screen, "确定");

        // This is a plain tap rather than commitExpecting, because a full form shows no error
        // toast and starts CompleteInfoActivity instead.
        tap(screen, R.id.commitView);
        waitForStart(screen, CompleteInfoActivity.class);
        assertEquals("2", Tools.getSex());
        // The server's view of the account. Both status and avatar_status must read "1", and needs
        // must hold the chosen value.
        JsonObject status = Accounts.call(server, "User.CheckEditStatus", "uid", uid, "token", Tools.getToken())
                .getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("1", status.get("status").getAsString());
        assertEquals("1", status.get("avatar_status").getAsString());
        assertEquals("恋爱", status.getAsJsonObject("user").get("needs").getAsString());
    }

    /**
     * Opens the picker from the avatar view and waits until it is started. It then feeds one
     * LocalMedia to PictureSelectionConfig.listener, as the picker would after a choice.
     */
    private static void pickAvatar(RegisterInfoActivity screen, byte[] bytes) throws Exception {
        click(screen, R.id.rlIamgeView);
        waitForStart(screen, PictureSelectorActivity.class);
        // The System.nanoTime() suffix gives each pick its own file, so the second pick does not
        // overwrite the first.
        File picked = new File(screen.getCacheDir(), "picked" + System.nanoTime() + ".png");
        Files.write(picked.toPath(), bytes);
        LocalMedia media = new LocalMedia();
        media.setPath(picked.getPath());
        PictureSelectionConfig.listener.onResult(Collections.singletonList(media));
    }

    @Test
    public void signedInElsewhereTheFormSaysSo() throws Exception {
        String phone = "13700000023";
        Accounts.registered(server, phone);
        // After registration, the same phone gets a new code and a second UserLogin on the server.
        // The screen opened from home then shows the expired-login toast from its status check.
        Accounts.call(server, "Login.GetCode", "mobile", phone);
        Accounts.call(server, "Login.UserLogin", "user_login", phone, "code", server.lastCode(phone), "source", "1");
        launch(RegisterInfoActivity.class, new android.content.Intent().putExtra("isFromHome", true));
        waitFor("the status check", () -> "您的登陆状态失效，请重新登陆！".equals(latestToast()));
    }

    @Test
    public void editingFromHomeUpdatesAndKeepsTheStoredSex() throws Exception {
        // The account made by Accounts.registered has sex "1" stored locally. The edit must leave
        // it at "1" after the update.
        String uid = Accounts.registered(server, "13700000022");
        RegisterInfoActivity screen = launch(RegisterInfoActivity.class,
                new android.content.Intent().putExtra("isFromHome", true));
        settle();
        assertEquals("1", Tools.getSex());
        ((EditText) screen.findViewById(R.id.nicknameView)).setText("小明二号");
        tap(screen, R.id.commitView);
        // A successful update finishes the screen. The new nickname is then read back from the
        // server.
        waitFor("the update", screen::isFinishing);
        assertEquals("1", Tools.getSex());
        assertEquals("小明二号", Accounts.call(server, "User.CheckEditStatus", "uid", uid, "token", Tools.getToken())
                .getAsJsonArray().get(0).getAsJsonObject().getAsJsonObject("user").get("nickname").getAsString());
    }
}
