/*
 * Drives a picture-picker grid: each uploaded file is a thumbnail tile with a delete control, and
 * while editing is enabled and fewer than selectMax files are present, one extra "add" tile sits
 * at the end. Both tile types share one layout and are told apart only at bind time by comparing
 * the position to the list size. Deleting removes from the shared list, reports the new size to
 * the delete listener and notifies removal so later tiles rebind with correct positions.
 */
package com.priroria.wb.milian.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.priroria.wb.common.entity.resp.base.FileResponse;
import com.priroria.wb.common.view.RoundImageView;
import com.priroria.wb.milian.R;

import java.util.ArrayList;
import java.util.List;

public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    private OnAddPicClickListener mOnAddPicClickListener;
    /**
     * The adapter works on this list reference directly, so deletions here change the caller's
     * list after setList.
     */
    protected List<FileResponse> list = new ArrayList<>();
    /**
     * Caps the grid; once list size reaches this, the add tile is no longer counted.
     */
    protected int selectMax = 9;
    protected Context context;
    protected LayoutInflater mInflater;
    protected OnItemClickListener mItemClickListener;

    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;
    protected boolean isEnable = true;
    protected OnItemDetelListener mItemDetelListener;
    /**
     * Only consulted while enabled; a disabled grid always hides delete controls.
     */
    boolean showDelete = true;

    public GridImageAdapter(Context context, OnAddPicClickListener mOnAddPicClickListener) {
        super();
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    /**
     * Replaces the reference without notifying, so the caller must refresh the adapter afterwards.
     */
    public void setList(List<FileResponse> list) {
        this.list = list;
    }

    @Override
    public int getItemCount() {
        // With 3 files and selectMax 9, an enabled grid reports 4 items, the fourth being the add
        // tile; with 9 files it reports 9, and a disabled grid always reports just the file count.
        if (!isEnable) {
            return list.size();
        } else {
            return (list.size() < selectMax) ? list.size() + 1 : list.size();
        }

    }

    @Override
    public int getItemViewType(int position) {
        if (isShowAddItem(position)) {
            return TYPE_CAMERA;
        } else {
            return TYPE_PICTURE;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(getLayout(), parent, false);
        return new ViewHolder(view);
    }

    /**
     * 中间添加+, 最后一个位置
     * 需要注意，只有是最后一个才显示
     */
    private boolean isShowAddItem(int position) {
        // The add tile is the position just past the last file; when the grid is full or disabled
        // that position is never counted, so it is never bound.
        int size = list.size() == 0 ? 0 : list.size();
        return position == size;
    }


    public void setEnable(boolean enable) {
        isEnable = enable;
    }


    public void setShowDelete(boolean showDelete) {
        this.showDelete = showDelete;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {
        viewHolder.mImg.setRadius(SizeUtils.dp2px(3f));

        // Rebinds click listeners every time because recycled holders keep the previous tile's
        // listeners.
        if (isEnable && getItemViewType(position) == TYPE_CAMERA) {
            viewHolder.mImg.setImageResource(getAddImageResource());
            viewHolder.mImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {//add image
                    mOnAddPicClickListener.onAddPicClick();
                }
            });
            viewHolder.ll_del.setVisibility(View.INVISIBLE);

        } else {
            if (!isEnable) {
                viewHolder.ll_del.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.ll_del.setVisibility(View.VISIBLE);
                if (showDelete) {
                    viewHolder.ll_del.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.ll_del.setVisibility(View.INVISIBLE);
                }
            }
            viewHolder.ll_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the live position at click time, since the bound position goes stale
                    // after earlier tiles are removed.
                    int index = viewHolder.getAdapterPosition();
                    // 这里有时会返回-1造成数据下标越界
                    if (index != RecyclerView.NO_POSITION) {
                        list.remove(index);
                        if (mItemDetelListener != null) {
                            mItemDetelListener.onItemsChange(list.size());
                        }

                        notifyItemRemoved(index);
                        // Rebinding from the removed index onward refreshes the tiles that shifted
                        // down by one place.
                        notifyItemRangeChanged(index, list.size());
                    }
                }
            });
            List<FileResponse> list = this.list;
            // Guards against binding an image tile for a list that has no entries.
            if (list != null && !list.isEmpty()) {
                String path = list.get(position).getUrl();
                RequestOptions options = new RequestOptions()
                        .centerCrop()
                        .placeholder(R.color.f6)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);

                Glide.with(viewHolder.itemView.getContext())
                        .load(path)
                        .apply(options)
                        .into(viewHolder.mImg);
                //itemView 的点击事件
                if (mItemClickListener != null) {
                    // The click reports the holder's current position, not the one captured at
                    // bind time.
                    viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int adapterPosition = viewHolder.getAdapterPosition();
                            mItemClickListener.onItemClick(adapterPosition, v);
                        }
                    });
                }
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public void setmItemDetelListener(OnItemDetelListener mItemDetelListener) {
        this.mItemDetelListener = mItemDetelListener;
    }

    public interface OnItemDetelListener {
        void onItemsChange(int nums);
    }

    /**
     * Caches the image and delete views so bind calls skip repeated findViewById lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        RoundImageView mImg;
        LinearLayout ll_del;

        public ViewHolder(View view) {
            super(view);
            mImg = view.findViewById(R.id.fiv);
            ll_del = view.findViewById(R.id.ll_del);
        }
    }

    public interface OnAddPicClickListener {
        void onAddPicClick();
    }

    /**
     * Subclasses override this and getLayout to reuse the grid logic with different visuals.
     */
    protected int getAddImageResource() {
        return R.mipmap.addimg_1x;
    }

    protected int getLayout() {
        return R.layout.gv_filter_image;
    }
}
