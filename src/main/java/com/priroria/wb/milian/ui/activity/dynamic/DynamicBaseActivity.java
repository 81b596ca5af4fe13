/*
 * Base for screens that can move a video view out of its original FrameLayout into a shared
 * play_container and back. addPlayerGroup detaches the view from its current parent, adds it to
 * that container, enlarges the video and forces playback; tapping the container reverses this and
 * returns the view to the remembered FrameLayout at normal size. initVideocontainer runs from
 * initWidget and must come before addPlayerGroup, since mCurContainer is null until then. The
 * container is clickable only while it holds a moved video.
 */
package com.priroria.wb.milian.ui.activity.dynamic;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.priroria.wb.common.base.activity.DarkBaseActivity;
import com.priroria.wb.milian.R;
import com.priroria.wb.view.custorm.VideoPlayView;

public abstract class DynamicBaseActivity extends DarkBaseActivity {

    protected ViewGroup mCurContainer;
    protected FrameLayout mOriginContainer;
    protected VideoPlayView mPlayView;

    @Override
    protected void initWidget() {
        super.initWidget();
        initVideocontainer();
    }


    public void addPlayerGroup(FrameLayout origContainer, View view, VideoPlayView playView) {
        mOriginContainer = origContainer;
        this.mPlayView = playView;
        // A view can have only one parent, so it is detached first; adding it while it is still
        // attached would throw IllegalStateException.
        ViewParent parent = view.getParent();
        if (parent != null) {
            ViewGroup vp = (ViewGroup) parent;
            vp.removeView(view);
        }
        playView.setVideoSize(true);
        mCurContainer.addView(view);
        mCurContainer.setClickable(true);
        playView.resizeVideo(true);
        playView.forceResumePlay();
    }

    protected void initVideocontainer() {
        mCurContainer = findViewById(R.id.play_container);
        mCurContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCurContainer.setClickable(false);
                if (mPlayView != null) {
                    mPlayView.pausePlay();
                }
                // Only the first child is moved back, and the player is resized and resumed only
                // when an origin container has been recorded.
                if (mCurContainer.getChildCount() > 0) {
                    View view = mCurContainer.getChildAt(0);
                    mCurContainer.removeView(view);
                    if (mOriginContainer != null) {
                        mOriginContainer.addView(view);
                        if (mPlayView != null) {
                            mPlayView.resizeVideo(false);
                            mPlayView.setVideoSize(false);
                            mPlayView.resumePlay();
                        }
                    }
                }
            }
        });
        mCurContainer.setClickable(false);
    }

}
