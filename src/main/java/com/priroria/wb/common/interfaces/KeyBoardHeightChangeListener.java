/*
 * Listener given input method visibility and height changes, and asked whether soft input shows.
 */
package com.priroria.wb.common.interfaces;

/**
 * 带这输入法高度变化的监听器
 */

public interface KeyBoardHeightChangeListener {
    void onKeyBoardHeightChanged(int visibility, int height);

    boolean isSoftInputShowed();
}
