/*
 * Drives private chat and system notices end to end. Users are registered on the server and signed
 * in by storing their credentials, and messages from the other side are injected through the
 * server's IM relay. The app is then started through the splash to check text exchange, the
 * new-message tone and its setting, the sign-out of the IM session, the rules for opening a chat
 * from a fan row, and paged notices.
 */
package com.priroria.wb.milian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.priroria.wb.common.entity.UserBaseInfo;
import com.priroria.wb.common.util.Tools;
import com.priroria.wb.common.util.Tools2;
import com.priroria.wb.im.ui.activity.ChatRoomActivity;
import com.priroria.wb.im.ui.activity.SystemChatActivity;
import com.priroria.wb.im.ui.activity.SystemMessageActivity;
import com.priroria.wb.milian.ui.activity.MainActivity;
import com.priroria.wb.milian.ui.activity.login.WelLoginActivity;
import com.priroria.wb.milian.ui.activity.user.FansActivity;
import com.priroria.wb.milian.ui.activity.user.SettingActivity;
import com.priroria.wb.milian.ui.activity.user.UserHomeActivity;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowToneGenerator;

/** Private chat and system notices, through the IM client stand-in and the API stand-in's relay. */
public class ChatTest extends AppTestBase {

    /** A registered user of sex (1 man, 2 woman) signed in on this device: {uid, token, IM user sig}. */
    static String[] user(String phone, String sex, String name) throws Exception {
        // registered signs the phone in and saves its uid, token and IM sig, so the values
        // returned below belong to this user.
        String uid = Accounts.registered(server, phone);
        // Reads back the avatar URL the server holds, so the second profile update keeps the
        // avatar while setting the requested name and sex.
        String avatar = Accounts.call(server, "User.CheckEditStatus", "uid", uid, "token", Tools.getToken())
                .getAsJsonArray().get(0).getAsJsonObject().getAsJsonObject("user").get("avatar").getAsString();
        Accounts.call(server, "User.RegUpdateInfo", "uid", uid, "token", Tools.getToken(), "avatar", avatar,
                "name", name, "sex", sex, "birthday", "2000-01-01", "needs", "交友");
        // The token and sig are read from storage right after this user's sign-in; the last user()
        // call also leaves that user signed in.
        return new String[] {uid, Tools.getToken(), Tools.getSpUtils().getString("txImUserSign")};
    }

    /** Leaves who signed in on this device, as the sign-in screens do. */
    static void use(String[] who) {
        Tools.saveUid(who[0]);
        Tools.saveToken(who[1]);
        Tools.getSpUtils().put("txImUserSign", who[2]);
    }

    /** Starts the app from its launcher with the stored sign-in; returns the main screen it opens. */
    static MainActivity start() {
        // With the consent already given, the splash goes straight on to MainActivity.
        Tools2.saveAgreexy(true);
        return launch(MainActivity.class, waitForStart(StartTest.splash(), MainActivity.class));
    }

    /** A text from who to uid sent from who's own device, through the IM relay. */
    static void sendFrom(String[] who, String uid, String text) {
        // Uses who's own identifier and sig, so the text comes from who no matter which user is
        // signed in on the device.
        Accounts.call(server, "TIM.Send", "identifier", who[0], "usersig", who[2], "to", uid, "text", text);
    }

    static View row(View inRow) {
        while (!(inRow.getParent() instanceof RecyclerView)) {
            inRow = (View) inRow.getParent();
        }
        return inRow;
    }

    static UserHomeActivity home(String uid, String name) {
        // The profile to show is passed in the "liveuid" extra.
        UserHomeActivity home = launch(UserHomeActivity.class, new Intent().putExtra("liveuid", uid));
        waitFor(name + "'s profile", () -> shown(home, name) != null);
        return home;
    }

    static int rows(android.app.Activity activity, int id) {
        // Counts adapter items, so off-screen rows count too.
        return ((RecyclerView) activity.findViewById(id)).getAdapter().getItemCount();
    }

    @Test
    public void greetOpensAChatWhereTwoUsersExchangeTexts() throws Exception {
        String[] her = user("13900000001", "2", "小红");
        // Created last, so this user is signed in and the main screen is his.
        String[] me = user("13900000002", "1", "小明");
        MainActivity main = start();
        waitFor("her on the home grid", () -> shown(main, "小红") != null);
        row(shown(main, "小红")).findViewById(R.id.llGreetView).performClick();
        ChatRoomActivity chat = launch(ChatRoomActivity.class, waitForStart(main, ChatRoomActivity.class));
        assertNotNull("titled with her name", shown(chat, "小红"));

        ((EditText) chat.findViewById(R.id.inputView)).setText("你好");
        click(chat, R.id.sendView);
        waitFor("my text", () -> shown(chat, "你好") != null);
        sendFrom(her, me[0], "你好呀");
        waitFor("her reply as it arrives", () -> shown(chat, "你好呀") != null);
        // One tone after both texts shows that her incoming text played a tone and his own text
        // did not.
        assertEquals("a tone for her text", 1, ShadowToneGenerator.getPlayedTones().size());

        SettingActivity settings = launch(SettingActivity.class, new Intent());
        // Toggling chatSwitch turns the chat sound off, as the next assertion expects.
        click(settings, R.id.chatSwitch);
        sendFrom(her, me[0], "在吗");
        waitFor("her second text", () -> shown(chat, "在吗") != null);
        assertEquals("no tone with the chat sound off", 1, ShadowToneGenerator.getPlayedTones().size());

        click(settings, R.id.logoutView);
        assertNull("signing out ends the IM session", V2TIMManager.getInstance().getLoginUser());
        waitForStart(settings, WelLoginActivity.class);

        // Her stored credentials replace the signed-out state, and start() brings the app back up
        // as her.
        use(her);
        start();
        UserHomeActivity home = home(me[0], "小明");
        click(home, R.id.privateChatView);
        ChatRoomActivity hers = launch(ChatRoomActivity.class, waitForStart(home, ChatRoomActivity.class));
        waitFor("our texts on her side", () -> shown(hers, "你好") != null && shown(hers, "你好呀") != null && shown(hers, "在吗") != null);
        sendFrom(me, her[0], "晚安");
        waitFor("my text on her side", () -> shown(hers, "晚安") != null);
        // The count goes from 1 to 2, so her incoming text played a tone even though the sound was
        // turned off during his sign-in.
        assertEquals("the chat sound is on again for her sign-in", 2, ShadowToneGenerator.getPlayedTones().size());
    }

    @Test
    public void chatOpensFromAFanRowForTheOppositeSexOnlyAndSendsNoEmptyText() throws Exception {
        String[] fan = user("13900000003", "2", "小美");
        String[] man = user("13900000004", "1", "阿伟");
        String me = user("13900000005", "1", "阿强")[0];
        // Both the woman and the other man follow this user, who is the one signed in, so both
        // appear in his fans list.
        Accounts.call(server, "User.SetAttent", "uid", fan[0], "token", fan[1], "touid", me);
        Accounts.call(server, "User.SetAttent", "uid", man[0], "token", man[1], "touid", me);
        FansActivity fans = launch(FansActivity.class, new Intent());
        waitFor("the fans", () -> shown(fans, "小美") != null);
        View button = row(shown(fans, "小美")).findViewById(R.id.btn_pri_msg);
        button.performClick();
        // No user info is saved yet, since @Before cleared storage, so the button refuses with
        // this message.
        assertEquals("信息错误", latestToast());
        // An empty saved profile has no sex to compare with the fan's, which gives the next
        // message.
        Tools.saveInfo(new UserBaseInfo.UserBeant());
        button.performClick();
        assertEquals("性别错误", latestToast());

        start();
        // The fan is blocked only after start(), which loads the signed-in profile.
        Accounts.call(server, "User.SetBlack", "uid", me, "token", Tools.getToken(), "touid", fan[0]);
        FansActivity again = launch(FansActivity.class, new Intent());
        waitFor("the fans", () -> shown(again, "小美") != null && shown(again, "阿伟") != null);
        row(shown(again, "阿伟")).findViewById(R.id.btn_pri_msg).performClick();
        // He and the other man are the same sex, so no chat opens.
        assertEquals("无此权限", latestToast());
        row(shown(again, "小美")).findViewById(R.id.btn_pri_msg).performClick();
        ChatRoomActivity chat = launch(ChatRoomActivity.class, waitForStart(again, ChatRoomActivity.class));
        assertEquals("the blocked peer's notice", View.VISIBLE, chat.findViewById(R.id.tipTxtView).getVisibility());
        // The input is empty, so after settle the message list must still have no rows.
        click(chat, R.id.sendView);
        settle();
        assertEquals("an empty text is not sent", 0, rows(chat, R.id.msgRecyclerView));
    }

    @Test
    public void messageEntryListsNoticesInPagesAndOpensTheSystemChat() throws Exception {
        String[] her = user("13900000006", "2", "小芳");
        String[] me = user("13900000007", "1", "小刚");
        // Twenty notices from her, of type 2, fill exactly the first page.
        for (int i = 0; i < 20; i++) {
            Accounts.call(server, "Im.SendIm", "uid", her[0], "token", her[1], "touid", me[0], "type", "2");
        }
        MainActivity main = start();
        click(main, R.id.msgEntry);
        SystemMessageActivity list = launch(SystemMessageActivity.class, waitForStart(main, SystemMessageActivity.class));
        waitFor("the first page", () -> rows(list, R.id.recyclerView) == 20);
        ((OnLoadMoreListener) list).onLoadMore((RefreshLayout) list.findViewById(R.id.refreshLayout));
        // The second page adds a single item, the welcome notice, for 21 rows.
        waitFor("the welcome on the second page", () -> rows(list, R.id.recyclerView) == 21);

        clickItem(list, "微信邀请");
        SystemChatActivity chat = launch(SystemChatActivity.class, waitForStart(list, SystemChatActivity.class));
        // The system chat shows each notice as a text, with her name in it, and holds the same 21
        // items as the list.
        waitFor("the notices as texts of the system account", () -> shown(chat, "微信邀请：小芳邀请你完善微信号") != null
                && rows(chat, R.id.msgRecyclerView) == 21);
    }
}
