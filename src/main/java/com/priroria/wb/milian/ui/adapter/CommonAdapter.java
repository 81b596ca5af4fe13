/*
 * Binds friend-list rows of view type 1 to the item_mi_friend layout, casting each row to
 * MiFriendItem to fill avatar, nickname, badges, the like icon, a sex/age line and city. Taps on
 * the more, greet and attention views go to the base adapter's child-click listener.
 */
package com.priroria.wb.milian.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.priroria.wb.common.entity.MiFriendItem;
import com.priroria.wb.common.entity.base.MultipleItem;
import com.priroria.wb.common.util.glide.GlideUtil;
import com.priroria.wb.milian.R;

import java.util.List;

public class CommonAdapter extends BaseMultiItemQuickAdapter<MultipleItem, BaseViewHolder> {


    /**
     * Registering these ids lets an OnItemChildClickListener set on this adapter receive taps on
     * the three views, with the row position.
     */
    public CommonAdapter(List<MultipleItem> data) {
        super(data);
        addItemType(1, R.layout.item_mi_friend);
        addChildClickViewIds(R.id.moreView);
        addChildClickViewIds(R.id.llGreetView);
        addChildClickViewIds(R.id.attentionView);
    }

    @Override
    protected void convert(BaseViewHolder holder, MultipleItem item) {
        // Only type 1 is bound; a row of any other type is left as its recycled view last showed
        // it.
        switch (item.getItemType()) {
            case 1:
                renderHotItem(holder, item);
                break;
        }
    }

    /**
     * A type-1 item must actually be a MiFriendItem or the cast throws. Each flag counts as set
     * only when it equals "1" (null or any other value clears it), and both branches always run so
     * a recycled row never keeps the last row's badges.
     */
    protected void renderHotItem(BaseViewHolder holder, MultipleItem item) {
        MiFriendItem mi = ((MiFriendItem) item);
        TextView zhenrenView = holder.getView(R.id.zhenrenView);
        if ("1".equals(mi.getReal_person_auth())){
            zhenrenView.setVisibility(View.VISIBLE);
        }else{
            zhenrenView.setVisibility(View.GONE);
        }
        ImageView thumbView = holder.getView(R.id.thumbView);
        GlideUtil.showImgDef(mi.getThumb(), R.color.f6, thumbView);
        holder.setText(R.id.nicknameView, mi.getUser_nickname());
        ImageView newUserView = holder.getView(R.id.newUserView);
        if ("1".equals(mi.getIs_new_user())) {
            newUserView.setVisibility(View.VISIBLE);
        } else {
            newUserView.setVisibility(View.GONE);
        }
        ImageView vipView = holder.getView(R.id.vipView);
        if ("1".equals(mi.getIsvip())) {
            vipView.setVisibility(View.VISIBLE);
        } else {
            vipView.setVisibility(View.GONE);
        }
        ImageView attentionView = holder.getView(R.id.attentionView);
        if ("1".equals(mi.getIs_attention())) {
            attentionView.setImageResource(R.mipmap.t_zan);
        } else {
            attentionView.setImageResource(R.mipmap.t_zan_un);
        }
        TextView sexView = holder.getView(R.id.sexView);
        String sexStr = "";
        // The sex value must be non-null, since a String switch dereferences it; a value outside
        // "0"–"2" leaves the label empty, giving e.g. "·25岁·".
        switch (mi.getSex()) {
            case "0":
                sexStr = "保密"; break;
            case "1":
                sexStr = "男"; break;
            case "2":
                sexStr = "女"; break;
        }
        // For sex "2" and age "23" this shows "女·23岁·".
        sexView.setText(sexStr + "·" + mi.getAge() + "岁·");
        holder.setText(R.id.cityView, mi.getCity());
    }
}
