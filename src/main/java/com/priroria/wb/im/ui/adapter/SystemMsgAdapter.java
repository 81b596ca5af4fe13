/*
 * Binds system notices into rows showing title, time and content. Tapping any row opens
 * SystemChatActivity through the adapter's context.
 */
package com.priroria.wb.im.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.priroria.wb.im.R;
import com.priroria.wb.im.entity.SystemMessageBean;
import com.priroria.wb.im.ui.activity.SystemChatActivity;

import java.util.List;

/**
 * System notices: title, time and text; a row opens the conversation with the system account.
 */
public class SystemMsgAdapter extends BaseQuickAdapter<SystemMessageBean, BaseViewHolder> {

    public SystemMsgAdapter(List<SystemMessageBean> data) {
        super(R.layout.item_system_msg, data);
        // Every row opens the same system conversation; the position and the clicked bean are not
        // used.
        setOnItemClickListener((adapter, view, position) -> SystemChatActivity.forward(getContext()));
    }

    @Override
    protected void convert(BaseViewHolder holder, SystemMessageBean bean) {
        // The three texts are copied as they are, and the time string is not reformatted.
        holder.setText(R.id.noticeTitleView, bean.getTitle());
        holder.setText(R.id.noticeTimeView, bean.getAddtime());
        holder.setText(R.id.noticeContentView, bean.getContent());
    }
}
