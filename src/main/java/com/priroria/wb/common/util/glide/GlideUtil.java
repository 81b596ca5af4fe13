package com.priroria.wb.common.util.glide;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Glide loads into an ImageView.
 */
public class GlideUtil {

    /**
     * A drawable resource, centre-cropped.
     */
    public static void showImgDef(int resId, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        Glide.with(imageView)
                .load(resId)
                .centerCrop()
                .into(imageView);
    }

    /**
     * An image URL, centre-cropped; placeholder (a drawable or colour resource) shows while loading
     * and when loading fails.
     */
    public static void showImgDef(String url, int placeholder, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        Glide.with(imageView)
                .load(url)
                .placeholder(placeholder)
                .error(placeholder)
                .centerCrop()
                .into(imageView);
    }

    /**
     * As showImgDef(String, int, ImageView) but not cropped: the ImageView's scale type decides.
     */
    public static void showImgDefNoCrop(String url, int placeholder, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        Glide.with(imageView)
                .load(url)
                .placeholder(placeholder)
                .error(placeholder)
                .into(imageView);
    }
}
