/*
 * Interface that a chat room screen implements to get clicks from its input panel and popup
 * visibility changes, and to supply the parent view for images.
 */
package com.priroria.wb.im.interfaces;

import android.view.ViewGroup;

public interface ChatRoomActionListener {

    ViewGroup getImageParentView();

    void onVoiceInputClick();

    void onPopupWindowChanged(int visibility);

    void onGiftClick();

    void onVideoChatClick();

    void onVoiceChatClick();

    void onLocationClick();

    void onCloseClick();

    void onVoiceClick();

    void onChooseImageClick();

    void onCameraClick();

}
