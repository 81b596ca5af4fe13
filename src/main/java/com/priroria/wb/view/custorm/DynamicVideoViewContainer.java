package com.priroria.wb.view.custorm;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.priroria.wb.common.entity.DynamicItem;

/**
 * The place in a dynamic's row that the one player view moves into.
 */
public class DynamicVideoViewContainer extends FrameLayout {
    public DynamicVideoViewContainer(Context context) {
        super(context);
    }

    public DynamicVideoViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** x and y on screen. */
    public int[] getLocation() {
        int[] location = new int[2];
        getLocationOnScreen(location);
        return location;
    }

    public boolean hasPlayView() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof VideoPlayView) return true;
        }
        return false;
    }

    public void addPlayView(VideoPlayView playView) {
        if (playView.getParent() != null) {
            ((ViewGroup) playView.getParent()).removeView(playView);
        }
        addView(playView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** The dynamic shown here; nothing sets one, as no in-list video is played. */
    public DynamicItem getDynamicBean() {
        return null;
    }
}
