/*
 * Generic click callback passing the clicked item and its position.
 */
package com.priroria.wb.common.interfaces;

public interface OnItemClickListener<T> {
    void onItemClick(T t, int pos);
}
