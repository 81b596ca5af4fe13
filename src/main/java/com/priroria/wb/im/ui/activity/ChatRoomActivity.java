/*
 * Text chat with one peer. The peer comes from the intent. initWidget wires the list and the send
 * button, registers a live listener on the IM singleton and then asks for history. Incoming texts
 * and the result of a send both pass through showMessage, which appends to the adapter and scrolls
 * to the newest row. mIsDestroy guards the late callbacks, and onDestroy removes the listener.
 */
package com.priroria.wb.im.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.priroria.wb.common.base.activity.DarkToolbarActivity;
import com.priroria.wb.common.entity.UserBaseInfo;
import com.priroria.wb.common.interfaces.CommonCallback;
import com.priroria.wb.im.R;
import com.priroria.wb.im.R2;
import com.priroria.wb.im.ui.adapter.ChatMsgAdapter;
import com.priroria.wb.im.utils.ImMessageUtil;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Text chat with one user: the history, texts as they arrive, and an input to send more.
 */
public class ChatRoomActivity extends DarkToolbarActivity {

    @BindView(R2.id.root)
    ViewGroup mRoot;
    @BindView(R2.id.container)
    ViewGroup container;
    @BindView(R2.id.llTopViewView)
    View llTopViewView;
    @BindView(R2.id.tipTxtView)
    TextView tipTxtView;

    UserBaseInfo.UserBeant mToUser;
    RecyclerView mRecyclerView;
    EditText mInputView;
    ChatMsgAdapter mAdapter;

    /**
     * Added in initWidget and removed in onDestroy. It keeps only messages from this
     * conversation's peer and drops messages sent by this user, because send's callback already
     * shows those.
     */
    private final V2TIMAdvancedMsgListener mMsgListener = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(V2TIMMessage msg) {
            if (!msg.isSelf() && mToUser.getId().equals(msg.getUserID())) {
                showMessage(msg);
            }
        }
    };

    /**
     * Puts the peer and the blacklist flag into the intent. initWidget reads them back under the
     * same keys, "toUser" and "isBlack".
     */
    public static void start(Context context, UserBaseInfo.UserBeant toUser, boolean isAttent, boolean isBlack) {
        Intent intent = new Intent(context, ChatRoomActivity.class);
        intent.putExtra("toUser", toUser);
        intent.putExtra("isBlack", isBlack);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat_room;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // This extra has to be present, because the title, the listener, history and send all read
        // mToUser.
        mToUser = (UserBaseInfo.UserBeant) getIntent().getSerializableExtra("toUser");
        setTitleText(mToUser.getUser_nickname());
        // The tip shows only when the caller passed isBlack as true; a missing extra counts as
        // false.
        tipTxtView.setVisibility(getIntent().getBooleanExtra("isBlack", false) ? View.VISIBLE : View.GONE);
        mRecyclerView = container.findViewById(R.id.msgRecyclerView);
        mInputView = container.findViewById(R.id.inputView);
        mAdapter = new ChatMsgAdapter(new ArrayList<>());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        container.findViewById(R.id.sendView).setOnClickListener(v -> send());
        // The listener goes on before the history request. A text that arrives before the history
        // callback is appended to the list that setNewInstance then replaces.
        ImMessageUtil.getInstance().addMessageListener(mMsgListener);
        ImMessageUtil.getInstance().getHistory(mToUser.getId(), new CommonCallback<List<V2TIMMessage>>() {
            @Override
            public void callback(List<V2TIMMessage> list) {
                // The callback can arrive after the screen has closed, so the views are touched
                // only while the activity lives. History comes oldest first, so the last index is
                // the newest message.
                if (!mIsDestroy) {
                    mAdapter.setNewInstance(list);
                    mRecyclerView.scrollToPosition(list.size() - 1);
                }
            }
        });
    }

    private void send() {
        // Surrounding whitespace is dropped, and input that is empty after trimming sends nothing.
        String text = mInputView.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        ImMessageUtil.getInstance().sendText(mToUser.getId(), text, new CommonCallback<V2TIMMessage>() {
            @Override
            public void callback(V2TIMMessage msg) {
                // A null message is how the IM utility reports a failed send. The input is then
                // left as it is, so the text is not lost.
                if (msg == null) {
                    ToastUtils.showShort("发送失败");
                    return;
                }
                mInputView.setText("");
                showMessage(msg);
            }
        });
    }

    private void showMessage(V2TIMMessage msg) {
        // Both the peer listener and send's callback end up here, so this one check stops rows
        // being added after the activity is destroyed.
        if (mIsDestroy) {
            return;
        }
        mAdapter.addData(msg);
        mRecyclerView.scrollToPosition(mAdapter.getItemCount() - 1);
    }

    @Override
    protected void onDestroy() {
        // Removing the listener stops the IM singleton's message manager from calling back into a
        // finished activity.
        ImMessageUtil.getInstance().removeMessageListener(mMsgListener);
        super.onDestroy();
    }
}
