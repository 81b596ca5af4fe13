/*
 * Callback for an activity result: subclasses must implement onSuccess, while onFailure does
 * nothing unless overridden.
 */
package com.priroria.wb.common.interfaces;

import android.content.Intent;

public abstract class ActivityResultCallback {

    public abstract void onSuccess(Intent data);

    public void onFailure() {
    }
}
