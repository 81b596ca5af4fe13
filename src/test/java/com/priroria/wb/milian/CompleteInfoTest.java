/*
 * Drives the profile-completion screen for a newly registered, signed-in account and works its
 * pickers and popups. It then checks both the screen's reaction and what the server stores for
 * that user. The server record is read with the uid and token the app saved, so it reflects
 * exactly what the screen submitted.
 */
package com.priroria.wb.milian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.priroria.wb.common.util.Tools;
import com.priroria.wb.milian.ui.activity.MainActivity;
import com.priroria.wb.milian.ui.activity.login.CompleteInfoActivity;

import org.junit.Test;

/** Complete profile: pickers, WeChat, labels from Auth.GetLabel, User.ReplenishData, and skip. */
public class CompleteInfoTest extends AppTestBase {

    /**
     * Accounts made so far. open() adds this to 31, so each call registers a different phone
     * number and no two tests share an account.
     */
    private static int users;

    private static CompleteInfoActivity open() throws Exception {
        Accounts.registered(server, "136000000" + (31 + users++));
        CompleteInfoActivity screen = launch(CompleteInfoActivity.class, new Intent().putExtra("isFromHome", false));
        settle();
        return screen;
    }

    private static String text(CompleteInfoActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void filledInProfileIsSavedAndOpensMain() throws Exception {
        CompleteInfoActivity screen = open();
        tap(screen, R.id.commitView);
        // A commit before any field is changed is refused with this toast, and the screen stays
        // open.
        assertEquals("请修改信息", latestToast());

        click(screen, R.id.llHeightView);
        clickText(screen, "确定");
        click(screen, R.id.llhometownView);
        waitFor("the hometown picker", () -> popupShown(screen));
        clickText(screen, "确定");
        click(screen, R.id.llwechatView);
        ((EditText) inPopup(screen, R.id.wechatView)).setText("wx_milian");
        clickText(screen, "确定");
        click(screen, R.id.llLabelView);
        settle();
        clickItem(screen, "阳光");
        clickText(screen, "确定");

        // The height picker was confirmed on its default, so only the number, without "cm", is
        // compared with the server's value.
        String height = text(screen, R.id.heightTxtView).replace("cm", "");
        assertFalse(height.isEmpty());
        tap(screen, R.id.commitView);
        waitForStart(screen, MainActivity.class);

        JsonObject info = Accounts.call(server, "User.GetBaseInfo", "uid", Tools.getUid(), "token", Tools.getToken())
                .getAsJsonObject().getAsJsonObject("info");
        assertEquals(height, info.get("height").getAsString());
        // The hometown picker was also confirmed without changes, so its default province is
        // expected.
        assertEquals("北京市", info.get("province").getAsString());
        assertEquals("wx_milian", info.get("wechat").getAsString());
        assertEquals("阳光", info.getAsJsonArray("label_list").get(0).getAsJsonObject().get("name").getAsString());
    }

    @Test
    public void noHometownShowsBlankAndSkipOpensMain() throws Exception {
        open();
        // Clears the hometown on the server. A second screen is then launched so it loads the
        // cleared profile; the screen from open() is left unused.
        Accounts.call(server, "User.ReplenishData", "uid", Tools.getUid(), "token", Tools.getToken(), "province", "", "city", "");
        CompleteInfoActivity screen = launch(CompleteInfoActivity.class, new Intent().putExtra("isFromHome", false));
        settle();
        assertEquals("", text(screen, R.id.hometownView));
        click(screen, R.id.skipView);
        waitForStart(screen, MainActivity.class);
    }
}
