/*
 * Gives PictureSelector Glide-backed loaders for its preview, folder-cover and grid images through
 * one shared, lazily created instance. The long-image preview decodes to a Bitmap first, so that
 * it can measure the picture and route it to the ImageView or to the subsampling view. It reports
 * the start and end of loading through the callback.
 */
package com.priroria.wb.common.util.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * Glide image loading for PictureSelector.
 */
public class GlideEngine implements ImageEngine {

    private static GlideEngine sInstance;

    private GlideEngine() {
    }

    /**
     * synchronized so that concurrent first calls still create only one engine.
     */
    public static synchronized GlideEngine createGlideEngine() {
        if (sInstance == null) {
            sInstance = new GlideEngine();
        }
        return sInstance;
    }

    /**
     * Preview image.
     */
    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        Glide.with(context)
                .load(url)
                .into(imageView);
    }

    /**
     * Preview image that may be a long picture: long pictures go to the subsampling view, others to
     * the ImageView.
     */
    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView,
                          final SubsamplingScaleImageView longImageView, final OnImageCompleteCallback callback) {
        // asBitmap is needed because the decoded width and height decide which view shows the
        // picture.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .into(new ImageViewTarget<Bitmap>(imageView) {
                    @Override
                    public void onLoadStarted(@Nullable Drawable placeholder) {
                        // super shows the placeholder on the ImageView before the callback fires.
                        super.onLoadStarted(placeholder);
                        if (callback != null) {
                            callback.onShowLoading();
                        }
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        // A failure hides the loading indicator but leaves the visibility of both
                        // views as it was.
                        super.onLoadFailed(errorDrawable);
                        if (callback != null) {
                            callback.onHideLoading();
                        }
                    }

                    @Override
                    protected void setResource(@Nullable Bitmap resource) {
                        // The indicator is hidden before the null check, so it also goes away for
                        // an empty result.
                        if (callback != null) {
                            callback.onHideLoading();
                        }
                        if (resource == null) {
                            return;
                        }
                        // Without a long-image view every picture counts as normal and goes to the
                        // ImageView. This null check also keeps the longImageView calls below from
                        // failing.
                        boolean isLongImg = longImageView != null
                                && MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
                        if (longImageView != null) {
                            longImageView.setVisibility(isLongImg ? View.VISIBLE : View.GONE);
                        }
                        // view is the ImageView given to the target, and exactly one of the two
                        // views stays visible.
                        view.setVisibility(isLongImg ? View.GONE : View.VISIBLE);
                        if (isLongImg) {
                            longImageView.setQuickScaleEnabled(true);
                            longImageView.setZoomEnabled(true);
                            longImageView.setDoubleTapZoomDuration(100);
                            // Centre-crop as the minimum scale fills the view at the smallest
                            // zoom, so a tall picture spans the view's width.
                            longImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
                            // cachedBitmap marks the bitmap as owned elsewhere, so the view does
                            // not recycle it. The state of scale 0 and centre (0, 0) opens the
                            // picture at its top-left corner.
                            longImageView.setImage(ImageSource.cachedBitmap(resource),
                                    new ImageViewState(0, new PointF(0, 0), 0));
                        } else {
                            view.setImageBitmap(resource);
                        }
                    }
                });
    }

    /**
     * Album cover in the folder list.
     */
    @Override
    public void loadFolderImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // Decoded at 180×180 and then halved by sizeMultiplier, so about 90×90 px reaches the
        // view, centre-cropped.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .override(180, 180)
                .centerCrop()
                .sizeMultiplier(0.5f)
                .into(imageView);
    }

    /**
     * Thumbnail in the picker grid.
     */
    @Override
    public void loadGridImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // A fixed 200×200 px, centre-cropped, whatever the real size of the grid cell.
        Glide.with(context)
                .load(url)
                .override(200, 200)
                .centerCrop()
                .into(imageView);
    }
}
