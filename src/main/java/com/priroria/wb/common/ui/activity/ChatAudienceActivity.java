/*
 * Starts and runs the audience side of a call. forward packs a ChatAudienceParam into the intent,
 * initWidget reads it back to show the anchor, and hangUp reports the user hang-up.
 */
package com.priroria.wb.common.ui.activity;

import android.content.Context;
import android.content.Intent;

import com.priroria.wb.common.bean.ChatAudienceParam;

/**
 * A call placed as audience: shows the anchor called and hangs up (Live.UserHang).
 */
public class ChatAudienceActivity extends ChatCallActivity {

    ChatAudienceParam mParam;

    public static void forward(Context context, ChatAudienceParam param) {
        Intent intent = new Intent(context, ChatAudienceActivity.class);
        intent.putExtra("param", param);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mParam = (ChatAudienceParam) getIntent().getSerializableExtra("param");
        showPeer(mParam.getAnchorAvatar(), mParam.getAnchorName(), mParam.getChatType(), mParam.getAnchorPrice());
    }

    @Override
    protected void hangUp() {
        // Passes the anchor id, the session id and a fixed "0". hungUp() shows loading at once and
        // closes the screen when the server answers.
        liveApiModel.userHang(mParam.getAnchorID(), mParam.getSessionId(), "0", this, hungUp());
    }
}
