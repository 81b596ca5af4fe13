/*
 * Shows a list of hot talk labels as chips, with one chip that can be highlighted as selected. Up
 * to eight labels are all shown. With more than eight, the collapsed list shows the first seven
 * and a "更多" chip that expands it, and the expanded list shows every label followed by a "收起" chip
 * that collapses it again. getItemCount and getItemViewType both derive from list size and mOpen,
 * and toggling mOpen redraws everything. Taps on label chips go to the OnItemClick callback with
 * the label's index.
 */
package com.priroria.wb.milian.ui.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.priroria.wb.milian.R;

import java.util.List;

public class HotTalkLabelAdapter extends RecyclerView.Adapter<HotTalkLabelAdapter.SeeMoreViewHolder> {

    List<String> list;

    /**
     * Whether the long list is expanded; it has no effect while the list holds eight labels or
     * fewer.
     */
    private boolean mOpen = false;

    public static final int TYPE_NORMAL = 0 ;

    public static final int TYPE_SEE_MORE = 1;

    public static final int TYPE_HIDE = 2;

    private OnItemClick onItemClick;

    /**
     * Index of the highlighted label; -1 highlights none.
     */
    private int selected = -1;

    public HotTalkLabelAdapter(List<String> list) {
        super();
        this.list = list;
    }

    /**
     * Does not redraw; the caller has to notify the adapter for the change to show.
     */
    public void setmOpen(boolean mOpen) {
        this.mOpen = mOpen;
    }

    @NonNull
    @Override
    public SeeMoreViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_talk_label_hot, parent, false);
        return new SeeMoreViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SeeMoreViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        if (getItemViewType(position)==TYPE_HIDE){
            holder.nameView.setText("收起");
            holder.tipView.setVisibility(View.GONE);
            holder.containerView.setBackgroundResource(R.drawable.corn_1abaa3ef_12_5);
            holder.nameView.setTextColor(ContextCompat.getColor(holder.containerView.getContext(), R.color.c_AE96FA));
            holder.containerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOpen=false;
                    notifyDataSetChanged();
                }
            });
        }else if (getItemViewType(position)==TYPE_SEE_MORE){
            holder.nameView.setText("更多");
            holder.tipView.setVisibility(View.GONE);
            holder.containerView.setBackgroundResource(R.drawable.corn_1abaa3ef_12_5);
            holder.nameView.setTextColor(ContextCompat.getColor(holder.containerView.getContext(), R.color.c_AE96FA));
            holder.containerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOpen=true;
                    notifyDataSetChanged();
                }
            });
        }else {
            // Label chips always sit before the extra chip (positions 0 to 6 when collapsed, 0 to
            // size-1 when expanded), so position is a valid list index here.
            holder.nameView.setText(list.get(position));
            holder.tipView.setVisibility(View.VISIBLE);
            // setOnClickListener below makes the view clickable again, so the chip stays
            // non-clickable only when no onItemClick is set.
            holder.containerView.setClickable(false);
            if (position==getSelected()) {
                holder.containerView.setBackgroundResource(R.drawable.corn_7c3aea_12_5);
                holder.nameView.setTextColor(ContextCompat.getColor(holder.containerView.getContext(), R.color.white));
            }else {
                holder.containerView.setBackgroundResource(R.drawable.corn_1abaa3ef_12_5);
                holder.nameView.setTextColor(ContextCompat.getColor(holder.containerView.getContext(), R.color.c_AE96FA));
            }
            if (onItemClick!=null) {
                holder.containerView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reports the position captured at bind time, which is also the label's
                        // index in list.
                        onItemClick.onItemClick(position);
                    }
                });
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // For example, with 10 labels collapsed, position 7 is the "更多" chip; expanded, position
        // 10 is the "收起" chip.
        if (list.size()<=8) return TYPE_NORMAL;
        else {
            if (mOpen) { //收起
                if (position==list.size()) return TYPE_HIDE;
                else return TYPE_NORMAL;
            }else {
                if (position==7) return TYPE_SEE_MORE;
                else return TYPE_NORMAL;
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list shows nothing. Above eight labels the count is 8 when collapsed, or
        // the size plus one when expanded; for 10 labels that is 8 or 11.
        if (list==null || list.size()==0) return 0;
        else {
            if (list.size()>8){
                //有更多或收起
                if (mOpen) return list.size()+1;
                else return 8;
            }
            else return list.size();
        }
    }

    public int getSelected() {
        return selected;
    }

    /**
     * Sets the highlight and redraws every chip; setSelectionNoRefresh leaves the redraw to the
     * caller.
     */
    public void setSelection(int selected){
        this.selected = selected;
        notifyDataSetChanged();
    }

    public void setSelectionNoRefresh(int selected){
        this.selected = selected;
    }

    /**
     * Holds the chip's container, its text and the tip view, which label chips show and the two
     * toggle chips hide.
     */
    class SeeMoreViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;

        LinearLayout containerView;

        View tipView;

        public SeeMoreViewHolder(@NonNull View itemView) {
            super(itemView);
            containerView = itemView.findViewById(R.id.containerView);
            nameView = itemView.findViewById(R.id.nameView);
            tipView = itemView.findViewById(R.id.tipView);
        }
    }

    public interface OnItemClick {
        public void onItemClick(int position);
    }
    public void setOnITEMClickListener(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

}
