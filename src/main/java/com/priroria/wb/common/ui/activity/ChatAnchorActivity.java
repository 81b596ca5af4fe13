/*
 * Starts and runs the anchor's side of a call. forward packs a ChatAnchorParam into the intent,
 * and initWidget reads it back to show the audience member. hangUp sends the anchor hang-up with
 * the audience id and session id.
 */
package com.priroria.wb.common.ui.activity;

import android.content.Context;
import android.content.Intent;

import com.priroria.wb.common.bean.ChatAnchorParam;

/**
 * A call placed as anchor: shows the audience called and hangs up (Live.AnchorHang).
 */
public class ChatAnchorActivity extends ChatCallActivity {

    ChatAnchorParam mParam;

    public static void forward(Context context, ChatAnchorParam param) {
        Intent intent = new Intent(context, ChatAnchorActivity.class);
        intent.putExtra("param", param);
        // NEW_TASK is always added, so a non-activity context can start the call screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // Reads the extra under the same "param" key that forward writes; started without it,
        // mParam is null and the next line throws.
        mParam = (ChatAnchorParam) getIntent().getSerializableExtra("param");
        showPeer(mParam.getAudienceAvatar(), mParam.getAudienceName(), mParam.getChatType(), mParam.getPrice());
    }

    @Override
    protected void hangUp() {
        liveApiModel.anchorHang(mParam.getAudienceID(), mParam.getSessionId(), this, hungUp());
    }
}
