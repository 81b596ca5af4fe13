/*
 * Frame layout whose height is forced from its offered width, as height = width * mfl_ratio +
 * mfl_offestY; with the defaults it is square.
 */
package com.priroria.wb.common.view.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.priroria.wb.common.R;

public class MyFrameLayout2 extends FrameLayout {

    private float mOffestY;
    private float mRatio;


    public MyFrameLayout2(Context context) {
        this(context, null);
    }

    public MyFrameLayout2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyFrameLayout2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyFrameLayout2);
        // The ratio defaults to 1 and the offset to 0; getDimension returns the offset already
        // converted to pixels.
        mRatio = typedArray.getFloat(R.styleable.MyFrameLayout2_mfl_ratio, 1);
        mOffestY = typedArray.getDimension(R.styleable.MyFrameLayout2_mfl_offestY, 0);
        typedArray.recycle();

    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //高度 = 宽度 * 比例 + 偏移
        int specsize=(int) (MeasureSpec.getSize(widthMeasureSpec)*mRatio+mOffestY);
        heightMeasureSpec= MeasureSpec.makeMeasureSpec(specsize, MeasureSpec.EXACTLY);

        super.onMeasure(widthMeasureSpec,heightMeasureSpec);
    }
}
