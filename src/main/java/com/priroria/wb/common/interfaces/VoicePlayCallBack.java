/*
 * Lets a player report each playback state change to one listener; implementers must handle all
 * five callbacks, as none has a default.
 */
package com.priroria.wb.common.interfaces;

public interface VoicePlayCallBack {

    /**
     * 开始播放
     */
    void onPlayStart();

    /**
     * 播放结束
     */
    void onPlayEnd();

    /**
     * 播放暂停
     */
    void onPlayPause();

    /**
     * 播放恢复
     */
    void onPlayResume();

    /**
     * 自动播放结束
     */
    void onPlayAutoEnd();
}
