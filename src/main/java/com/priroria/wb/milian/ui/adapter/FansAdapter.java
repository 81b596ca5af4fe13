/*
 * Binds each fan entry into a list row showing the avatar, nickname, a VIP badge and a "city.age岁"
 * line, and exposes the private-message button as a child click target that the hosting screen
 * handles through the adapter's child-click listener.
 */
package com.priroria.wb.milian.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.priroria.wb.common.entity.UserBaseInfo;
import com.priroria.wb.common.util.imgglide.ImgLoader;
import com.priroria.wb.milian.R;

import java.util.List;

/**
 * 我的 粉丝列表
 */
public class FansAdapter extends BaseQuickAdapter<UserBaseInfo.UserBeant, BaseViewHolder> {

    public FansAdapter(List<UserBaseInfo.UserBeant> data) {
        super(R.layout.item_fans, data);
        // Registering the button here lets the host tell a private-message tap apart from a tap on
        // the row itself.
        addChildClickViewIds(R.id.btn_pri_msg);
    }

    @Override
    protected void convert(BaseViewHolder holder, UserBaseInfo.UserBeant bean) {
        RelativeLayout rlVipView = holder.getView(R.id.rlVipView);
        ImageView avatarImg = holder.getView(R.id.avatar);
        TextView nameTv = holder.getView(R.id.name);
        TextView coinTv =  holder.getView(R.id.coin);
        View vip=holder.getView(R.id.vip);

        ImgLoader.displayAvatar(getContext(), bean.getAvatar(), avatarImg);
        nameTv.setText(bean.getUser_nickname());
        // Only the exact string "1" counts as VIP, so null or any other value hides the VIP
        // container; the separate vip view stays invisible in both branches.
        if ("1".equals(bean.getIsvip())){
            vip.setVisibility(View.INVISIBLE);
            rlVipView.setVisibility(View.VISIBLE);
        }else {
            vip.setVisibility(View.INVISIBLE);
            rlVipView.setVisibility(View.INVISIBLE);
        }
        // Concatenates without null checks, so a city "Beijing" and age 25 give "Beijing.25岁",
        // while a missing value prints as "null".
        holder.setText(R.id.descView,bean.getCity()+"."+bean.getAge()+"岁");



    }
}
