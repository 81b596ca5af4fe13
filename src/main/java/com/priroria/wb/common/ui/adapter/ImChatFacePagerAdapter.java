/*
 * Builds face-picker pages on demand. getCount splits FACE_TEXTS into pages of PAGE_SIZE, and
 * instantiateItem fills a 7-column GridLayout with that page's faces plus a delete cell. Each tap
 * goes to the OnFaceClickListener. Pages are not cached: destroyItem removes the grid, and a later
 * instantiateItem builds it again.
 */
package com.priroria.wb.common.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.blankj.utilcode.util.SizeUtils;
import com.priroria.wb.common.R;
import com.priroria.wb.common.interfaces.OnFaceClickListener;

/**
 * Pages of faces for the comment and chat inputs: each page is a grid of faces ending with a
 * delete cell. A face is written into the text as its name, e.g. "[微笑]".
 */
public class ImChatFacePagerAdapter extends PagerAdapter {

    private static final int COLUMNS = 7;
    private static final int PAGE_SIZE = 20;
    /**
     * FACE_TEXTS and FACE_RES are read by the same index, so both arrays must keep the same length
     * and order.
     */
    public static final String[] FACE_TEXTS = {"[微笑]", "[大笑]", "[害羞]", "[流泪]", "[生气]", "[惊讶]", "[爱心]", "[点赞]"};
    public static final int[] FACE_RES = {R.mipmap.face_01, R.mipmap.face_02, R.mipmap.face_03, R.mipmap.face_04,
            R.mipmap.face_05, R.mipmap.face_06, R.mipmap.face_07, R.mipmap.face_08};

    private final Context mContext;
    private final OnFaceClickListener mOnFaceClickListener;

    public ImChatFacePagerAdapter(Context context, OnFaceClickListener onFaceClickListener) {
        mContext = context;
        mOnFaceClickListener = onFaceClickListener;
    }

    @Override
    public int getCount() {
        // Ceiling division: with 8 faces and PAGE_SIZE 20, (8 + 19) / 20 = 1 page.
        return (FACE_TEXTS.length + PAGE_SIZE - 1) / PAGE_SIZE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        GridLayout grid = new GridLayout(mContext);
        grid.setColumnCount(COLUMNS);
        // Page p covers indices p*20 up to the smaller of (p+1)*20 and the face count. Page 0
        // takes faces 0 to 7, and the delete cell makes 9 cells, two rows in 7 columns.
        int end = Math.min(FACE_TEXTS.length, (position + 1) * PAGE_SIZE);
        for (int i = position * PAGE_SIZE; i < end; i++) {
            final String text = FACE_TEXTS[i];
            final int res = FACE_RES[i];
            addCell(grid, res, text).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener gets both the text to insert and the image resource; nothing
                    // checks it, so a null listener throws on tap.
                    mOnFaceClickListener.onFaceClick(text, res);
                }
            });
        }
        addCell(grid, R.mipmap.face_delete, "删除").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnFaceClickListener.onFaceDeleteClick();
            }
        });
        container.addView(grid);
        return grid;
    }

    private ImageView addCell(GridLayout grid, int res, String description) {
        ImageView imageView = new ImageView(mContext);
        int pad = SizeUtils.dp2px(8);
        imageView.setPadding(pad, pad, pad, pad);
        imageView.setImageResource(res);
        imageView.setContentDescription(description);
        // Each cell is a fixed 44 dp square with 8 dp padding on every side.
        grid.addView(imageView, new ViewGroup.LayoutParams(SizeUtils.dp2px(44), SizeUtils.dp2px(44)));
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
