// Stand-in for LiteAV's TXCloudVideoView: the view a player draws into (plain: nothing is drawn; the render mode is kept).
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {
    int renderMode;

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRenderMode(int mode) {
        renderMode = mode;
    }
}
