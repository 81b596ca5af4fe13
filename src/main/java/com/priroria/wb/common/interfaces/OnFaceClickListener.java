/*
 * Reports a picked face entry's text and position, or a delete press.
 */
package com.priroria.wb.common.interfaces;

public interface OnFaceClickListener {
    void onFaceClick(String text, int pos);

    void onFaceDeleteClick();
}
