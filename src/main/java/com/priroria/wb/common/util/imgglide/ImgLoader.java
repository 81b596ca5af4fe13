package com.priroria.wb.common.util.imgglide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Glide loads of network images.
 */
public class ImgLoader {

    /**
     * Loads url into imageView, scaled as the ImageView's scale type says. Nothing happens without
     * a context (e.g. a detached fragment's).
     */
    public static void display(Context context, String url, ImageView imageView) {
        if (context == null || imageView == null) {
            return;
        }
        Glide.with(context)
                .load(url)
                .into(imageView);
    }

    /**
     * Loads an avatar, centre-cropped.
     */
    public static void displayAvatar(Context context, String url, ImageView imageView) {
        if (context == null || imageView == null) {
            return;
        }
        Glide.with(context)
                .load(url)
                .centerCrop()
                .into(imageView);
    }
}
