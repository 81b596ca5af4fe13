package com.priroria.wb.milian.ui.adapter;

import android.content.Context;

/**
 * Comments the user received, one row each (the rows of the dynamic detail's comment list).
 */
public class DynamicCommentAdapter extends DynamicDetailsCommentAdapter {

    public DynamicCommentAdapter(Context context, boolean isFromUserCenter) {
        super(context, null, isFromUserCenter);
    }
}
