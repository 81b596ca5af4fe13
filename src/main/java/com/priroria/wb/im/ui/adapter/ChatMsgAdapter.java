/*
 * Binds IM messages into single-text rows. The side of the row and its bubble style depend only on
 * whether the message was sent by this user.
 */
package com.priroria.wb.im.ui.adapter;

import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.priroria.wb.im.R;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.List;

/**
 * The texts of one conversation: mine on the right, the other side's on the left.
 */
public class ChatMsgAdapter extends BaseQuickAdapter<V2TIMMessage, BaseViewHolder> {

    public ChatMsgAdapter(List<V2TIMMessage> data) {
        super(R.layout.item_chat_msg, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, V2TIMMessage msg) {
        TextView textView = holder.getView(R.id.msgTxtView);
        // Reads the text element, so the rows are built for text messages.
        textView.setText(msg.getTextElem().getText());
        // isSelf drives both the background and the gravity, so this user's messages get the self
        // bubble and sit at the end. The item's root view is cast to LinearLayout.
        textView.setBackgroundResource(msg.isSelf() ? R.drawable.bg_chat_msg_self : R.drawable.corn_f5_8);
        ((LinearLayout) holder.itemView).setGravity(msg.isSelf() ? Gravity.END : Gravity.START);
    }
}
