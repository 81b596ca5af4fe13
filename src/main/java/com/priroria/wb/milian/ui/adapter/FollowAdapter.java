/*
 * Binds the user's followed accounts into rows with avatar, nickname, a formatted fan count, a VIP
 * badge and a follow/unfollow button. Button texts, drawables and colours are resolved once in the
 * constructor and reused for every row. When the host reports a follow change, it calls setFollow,
 * which updates the matching entry's u2t flag and redraws the list so convert picks the new button
 * state.
 */
package com.priroria.wb.milian.ui.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.priroria.wb.common.CommonAppContext;
import com.priroria.wb.common.entity.UserBaseInfo;
import com.priroria.wb.common.util.StringUtil;
import com.priroria.wb.common.util.WordUtil;
import com.priroria.wb.common.util.imgglide.ImgLoader;
import com.priroria.wb.milian.R;

import java.util.List;

/**
 * 我的 关注界面
 */
public class FollowAdapter extends BaseQuickAdapter<UserBaseInfo.UserBeant, BaseViewHolder> {

    /**
     * Resolved once from resources so that binding a row does no resource lookups.
     */
    private String mFollowAddString, mFollowCancelString;
    private Drawable mFollowAddDrawable, mFollowCancelDrawable;
    private int mFollowAddColor, mFollowCancelColor;
    private String mIdString;
    private String mFanString;

    public FollowAdapter(List<UserBaseInfo.UserBeant> data) {
        super(R.layout.item_follow, data);
        mFollowAddString = WordUtil.getString(R.string.follow_add);
        mFollowCancelString = WordUtil.getString(R.string.follow_cancel);
        mFollowAddDrawable = ContextCompat.getDrawable(CommonAppContext.commonAppContext, R.drawable.btn_follow_1);
        mFollowCancelDrawable = ContextCompat.getDrawable(CommonAppContext.commonAppContext, R.drawable.btn_follow_0);
        mFollowAddColor = ContextCompat.getColor(CommonAppContext.commonAppContext, R.color.global);
        // A fixed opaque grey (ARGB 0xffb3b3b3) for the "cancel" button text, unlike the add
        // colour, which comes from the global theme colour.
        mFollowCancelColor = 0xffb3b3b3;
        mIdString = WordUtil.getString(R.string.search_id);
        mFanString = WordUtil.getString(R.string.search_fans);
        addChildClickViewIds(R.id.btn_follow);
    }

    @Override
    protected void convert(BaseViewHolder holder, UserBaseInfo.UserBeant bean) {
        RelativeLayout rlVipView = holder.getView(R.id.rlVipView);
        View vip = holder.getView(R.id.vip);
        ImageView avatarImg = holder.getView(R.id.avatar);
        TextView nameTv = holder.getView(R.id.name);
        ImageView levelImg = holder.getView(R.id.level_anchor);
        TextView idTv = holder.getView(R.id.id_val);
        TextView fansTv = holder.getView(R.id.fans);
        TextView followBtn = holder.getView(R.id.btn_follow);
        ImgLoader.displayAvatar(getContext(), bean.getAvatar(), avatarImg);
        nameTv.setText(bean.getUser_nickname());
        // The ID line is hidden, although its text is still filled in below.
        idTv.setVisibility(View.GONE);

        idTv.setText(StringUtil.contact(mIdString, bean.getId()));
        long fans;
        // Any fan count that is not a plain integer, including null, is shown as 0 instead of
        // failing the bind.
        try {
            fans = Long.parseLong(bean.getFans());
        } catch (Exception e) {
            fans = 0;
        }
        // StringUtil.toWan formats the count before it is joined to the fans label.
        fansTv.setText(StringUtil.contact(mFanString, StringUtil.toWan(fans)));
        // A u2t of "1" or an empty value both show the already-followed state, so only another
        // non-empty value such as "0" shows the add button.
        if ("1".equals(bean.getU2t()) || TextUtils.isEmpty(bean.getU2t())) {
            followBtn.setText(mFollowCancelString);
            followBtn.setBackground(mFollowCancelDrawable);
            followBtn.setTextColor(mFollowCancelColor);
        } else {
            followBtn.setText(mFollowAddString);
            followBtn.setBackground(mFollowAddDrawable);
            followBtn.setTextColor(mFollowAddColor);
        }
        // Same VIP rule as the fans list: only "1" shows the container, and the vip view stays
        // invisible either way.
        if ("1".equals(bean.getIsvip())){
            vip.setVisibility(View.INVISIBLE);
            rlVipView.setVisibility(View.VISIBLE);
        }else {
            vip.setVisibility(View.INVISIBLE);
            rlVipView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Marks the first entry whose id equals uid with the new follow action; a null or empty uid,
     * or an empty list, returns without redrawing.
     */
    public void setFollow(String uid, String action) {
        List<UserBaseInfo.UserBeant> list = getData();
        if (list == null || list.isEmpty() || TextUtils.isEmpty(uid)) {
            return;
        }
        for (UserBaseInfo.UserBeant user : list) {
            if (uid.equals(user.getId())) {
                // Prefixing an empty string turns a null action into the text "null" rather than
                // storing null.
                user.setU2t("" + action);
                break;
            }
        }
        // Redraws every row even when no entry matched, because the matching position is not
        // tracked.
        notifyDataSetChanged();
    }

}
