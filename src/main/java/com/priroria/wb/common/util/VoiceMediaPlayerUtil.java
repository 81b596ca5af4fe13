/*
 * Wraps a MediaPlayer that is created for each clip and released when the clip ends, fails or is
 * stopped. mStarted and mPaused track its state, so pause acts only on a playing clip and resume
 * only on a paused one, and stopPlay resets both. The listener hears only of a clip playing to its
 * end, not of stops or failures.
 */
package com.priroria.wb.common.util;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Plays one voice clip (a file path or URL) at a time, with pause and resume.
 */
public class VoiceMediaPlayerUtil {

    private MediaPlayer mPlayer;
    private boolean mStarted;
    private boolean mPaused;
    private ActionListener mActionListener;

    public VoiceMediaPlayerUtil(Context context) {
    }

    public void setActionListener(ActionListener actionListener) {
        mActionListener = actionListener;
    }

    /**
     * Stops what plays and starts path from its beginning.
     */
    public void startPlay(String path) {
        // Releases any earlier player first, so only one clip sounds at a time.
        stopPlay();
        mPlayer = new MediaPlayer();
        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                stopPlay();
                if (mActionListener != null) {
                    mActionListener.onPlayEnd();
                }
            }
        });
        try {
            mPlayer.setDataSource(path);
            // prepare is synchronous, so a URL source blocks the calling thread until it is ready.
            mPlayer.prepare();
            mPlayer.start();
            mStarted = true;
        } catch (Exception e) {
            L.e("voice play failed: " + e);
            // Releases the half-set-up player and leaves both flags false.
            stopPlay();
        }
    }

    public void pausePlay() {
        if (mPlayer != null && mStarted && !mPaused) {
            mPlayer.pause();
            mPaused = true;
        }
    }

    public void resumePlay() {
        if (mPlayer != null && mPaused) {
            mPlayer.start();
            mPaused = false;
        }
    }

    public void stopPlay() {
        if (mPlayer != null) {
            try {
                mPlayer.stop();
            } catch (IllegalStateException e) {
                // never prepared
            }
            // release runs even after a failed stop, and the field is cleared so later calls see
            // no player.
            mPlayer.release();
            mPlayer = null;
        }
        mStarted = false;
        mPaused = false;
    }

    public boolean isStarted() {
        return mStarted;
    }

    public boolean isPaused() {
        return mPaused;
    }

    public interface ActionListener {
        /**
         * The clip played to its end.
         */
        void onPlayEnd();
    }
}
