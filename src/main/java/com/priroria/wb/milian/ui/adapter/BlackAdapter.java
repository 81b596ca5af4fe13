package com.priroria.wb.milian.ui.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.priroria.wb.common.entity.UserBaseInfo;
import com.priroria.wb.common.util.imgglide.ImgLoader;
import com.priroria.wb.milian.R;

import java.util.List;

/**
 * 黑名单: avatar, name and a button that unblocks the row ("取消拉黑") or blocks it again ("拉黑").
 */
public class BlackAdapter extends BaseQuickAdapter<UserBaseInfo.UserBeant, BaseViewHolder> {

    public BlackAdapter(List<UserBaseInfo.UserBeant> data) {
        super(R.layout.item_black, data);
        addChildClickViewIds(R.id.btn_follow);
    }

    @Override
    protected void convert(BaseViewHolder holder, UserBaseInfo.UserBeant bean) {
        ImgLoader.displayAvatar(getContext(), bean.getAvatar(), holder.getView(R.id.avatar));
        holder.setText(R.id.name, bean.getUser_nickname());
        holder.setText(R.id.btn_follow, "1".equals(bean.getIsblack()) ? "取消拉黑" : "拉黑");
    }

    /**
     * Stores the new state of the row whose id is uid (1 blocked, 0 not) and redraws.
     */
    public void setBlack(String uid, int isBlack) {
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        for (UserBaseInfo.UserBeant user : getData()) {
            if (uid.equals(user.getId())) {
                user.setIsblack("" + isBlack);
                break;
            }
        }
        notifyDataSetChanged();
    }
}
