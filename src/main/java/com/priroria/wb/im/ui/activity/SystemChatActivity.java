/*
 * The read-only conversation with the system account. It loads that account's history into a
 * ChatMsgAdapter and appends new texts from it as they arrive. The listener is registered before
 * history is requested and removed in onDestroy, and both paths check mIsDestroy before touching
 * the views.
 */
package com.priroria.wb.im.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.priroria.wb.common.base.activity.DarkToolbarActivity;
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
 * The conversation with the system account, read-only: its history and texts as they arrive.
 */
public class SystemChatActivity extends DarkToolbarActivity {

    @BindView(R2.id.root)
    ViewGroup mRoot;
    @BindView(R2.id.container)
    ViewGroup container;
    @BindView(R2.id.llTopViewView)
    View llTopViewView;

    RecyclerView mRecyclerView;
    ChatMsgAdapter mAdapter;

    /**
     * Unlike the chat room, this listener checks mIsDestroy itself and keeps every message whose
     * user id is SYSTEM_ID, with no isSelf test.
     */
    private final V2TIMAdvancedMsgListener mMsgListener = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(V2TIMMessage msg) {
            if (!mIsDestroy && ImMessageUtil.SYSTEM_ID.equals(msg.getUserID())) {
                mAdapter.addData(msg);
                mRecyclerView.scrollToPosition(mAdapter.getItemCount() - 1);
            }
        }
    };

    public static void forward(Context context) {
        context.startActivity(new Intent(context, SystemChatActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_system_chat;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        setTitleText(getString(R.string.im_system_msg));
        mRecyclerView = container.findViewById(R.id.msgRecyclerView);
        mAdapter = new ChatMsgAdapter(new ArrayList<>());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        // The listener is added before the history request. A text that arrives first is appended
        // to the list that setNewInstance later replaces.
        ImMessageUtil.getInstance().addMessageListener(mMsgListener);
        ImMessageUtil.getInstance().getHistory(ImMessageUtil.SYSTEM_ID, new CommonCallback<List<V2TIMMessage>>() {
            @Override
            public void callback(List<V2TIMMessage> list) {
                // Late results after the screen has closed are ignored. The list is oldest first,
                // so its last index is the newest notice.
                if (!mIsDestroy) {
                    mAdapter.setNewInstance(list);
                    mRecyclerView.scrollToPosition(list.size() - 1);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unregistering keeps the shared message manager from holding and calling this activity
        // after it is gone.
        ImMessageUtil.getInstance().removeMessageListener(mMsgListener);
        super.onDestroy();
    }
}
