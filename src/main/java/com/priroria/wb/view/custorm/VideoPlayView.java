/*
 * A FrameLayout that a dynamic's video area can host; it keeps no fields, and each of its setters
 * and playback methods returns without effect, so callers may call them in any order, any number
 * of times, on any thread-safe path a View allows.
 */
package com.priroria.wb.view.custorm;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.priroria.wb.common.entity.DynamicItem;

/**
 * The player view a dynamic's video area takes in. It renders no video, so the playback calls do
 * nothing; a dynamic's video plays in VideoPlayActivity.
 */
public class VideoPlayView extends FrameLayout {

    /**
     * Callers may pass an implementation to setLargePlayCallback, but this class stores no
     * reference, so largePlay is never invoked from here.
     */
    public interface LargePlayCallback {
        void largePlay(boolean bigPlay);
    }

    public VideoPlayView(Context context) {
        super(context);
    }

    public VideoPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDynamicBean(DynamicItem dynamicBean) {
    }

    public void setLargePlayCallback(LargePlayCallback largePlayCallback) {
    }

    public void play() {
    }

    public void stopPlay() {
    }

    public void pausePlay() {
    }

    public void resumePlay() {
    }

    public void forceResumePlay() {
    }

    public void scrollPausePlay() {
    }

    public void scrollResumePlay() {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void setBack(boolean back) {
    }

    public void setMute(boolean mute) {
    }

    public void setVideoSize(boolean large) {
    }

    public void resizeVideo(boolean large) {
    }

    public void onDetchWindow() {
    }

    public void destroy() {
    }
}
