/*
 * A plain RecyclerView adapter over its own copy of the rows: refreshData replaces them and
 * insertList appends a page. onBindViewHolder fills the rank, avatar, name and a label followed by
 * the total. The rank is the row position plus one, so rows must arrive already sorted. A tap
 * looks up its row when the click happens and goes to the optional listener.
 */
package com.priroria.wb.milian.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.priroria.wb.common.interfaces.OnItemClickListener;
import com.priroria.wb.common.util.imgglide.ImgLoader;
import com.priroria.wb.milian.R;
import com.priroria.wb.milian.entity.ListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Billboard rows in rank order: rank, avatar, name and the coins counted (type 0 spent, 1 earned).
 */
public class MainListAdapter extends RecyclerView.Adapter<MainListAdapter.Vh> {
    private final Context mContext;
    /**
     * Fixed at construction. 0 labels totals as spent, and any other value labels them as earned.
     */
    private final int mType;
    /**
     * Owned by the adapter, and callers' rows are copied in with addAll. Later changes to a
     * caller's list don't reach the view until refreshData or insertList is called again.
     */
    private final List<ListBean> mList = new ArrayList<>();
    private OnItemClickListener<ListBean> mOnItemClickListener;

    public MainListAdapter(Context context, int type) {
        mContext = context;
        mType = type;
    }

    public void setOnItemClickListener(OnItemClickListener<ListBean> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void refreshData(List<ListBean> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Appends after the current rows and notifies only the new range. For example, 20 shown rows
     * plus 10 new ones notifies positions 20 to 29, so existing rows are not rebound.
     */
    public void insertList(List<ListBean> list) {
        int start = mList.size();
        mList.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    @NonNull
    @Override
    public Vh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Vh(LayoutInflater.from(mContext).inflate(R.layout.item_main_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Vh vh, int position) {
        ListBean bean = mList.get(position);
        vh.rankView.setText(String.valueOf(position + 1));
        ImgLoader.displayAvatar(mContext, bean.getAvatar(), vh.avatarView);
        vh.nameView.setText(bean.getUser_nickname());
        vh.totalView.setText((mType == 0 ? "消费 " : "收益 ") + bean.getTotal());
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than captured at bind, because rows
                // can move after binding. NO_POSITION occurs while the holder is being removed or
                // a change is still pending layout, and such taps are ignored.
                int pos = vh.getAdapterPosition();
                if (mOnItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClick(mList.get(pos), pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class Vh extends RecyclerView.ViewHolder {
        TextView rankView;
        ImageView avatarView;
        TextView nameView;
        TextView totalView;

        Vh(View itemView) {
            super(itemView);
            rankView = itemView.findViewById(R.id.rankView);
            avatarView = itemView.findViewById(R.id.avatarView);
            nameView = itemView.findViewById(R.id.nameView);
            totalView = itemView.findViewById(R.id.totalView);
        }
    }
}
