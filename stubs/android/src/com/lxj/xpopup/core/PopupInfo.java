// Stand-in for XPopup's PopupInfo: the options an XPopup.Builder hands to its popup.
package com.lxj.xpopup.core;

public class PopupInfo {
    public boolean isDestroyOnDismiss = false;
    public boolean isDismissOnTouchOutside = true;
    public boolean isDismissOnBackPressed = true;
}
