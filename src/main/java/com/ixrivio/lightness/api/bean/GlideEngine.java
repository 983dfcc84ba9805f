/*
 * Adapts Glide to the picture-selector ImageEngine so the selector can load thumbnails, folder
 * covers, GIFs and full previews. One shared instance is handed out by createGlideEngine; it holds
 * no other state, so each call builds its own Glide request bound to the given Context. The
 * preview loaders decode to a Bitmap first, then pick the plain ImageView or the
 * SubsamplingScaleImageView by the bitmap's proportions, and the five-argument loader also reports
 * loading start and end to an optional callback.
 */
package com.ixrivio.lightness.api.bean;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;
import com.ixrivio.lightness.R;

public class GlideEngine implements ImageEngine {
    private static GlideEngine instance;

    /**
     * Double-checked creation: the outer test skips locking once the instance exists, and the
     * inner test under the class lock stops two threads that both saw null from each building one.
     */
    public static GlideEngine createGlideEngine() {
        if (instance == null) {
            synchronized (GlideEngine.class) {
                if (null == instance) {
                    instance = new GlideEngine();
                }
            }
        }
        return instance;
    }

    private GlideEngine() {

    }

    /**
     * 加载图片
     */
    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        Glide.with(context)
                .load(url)
                .into(imageView);
    }

    /**
     * 加载相册目录
     */
    @Override
    public void loadFolderImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // Folder covers are requested at 180x180 with center cropping, and the size multiplier
        // halves that request, so Glide produces a bitmap of about 90x90 pixels; the placeholder
        // shows while it loads.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .override(180, 180)
                .centerCrop()
                .sizeMultiplier(0.5f)
                .placeholder(R.drawable.picture_image_placeholder)
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        // Replaces the target's default bitmap display: the decoded bitmap is
                        // wrapped in a RoundedBitmapDrawable with an 8-pixel corner radius before
                        // it reaches the view.
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        circularBitmapDrawable.setCornerRadius(8);
                        imageView.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }

    /**
     * gif
     */
    public void loadAsGifImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // Forces GIF decoding, so the view receives an animated drawable rather than a still
        // bitmap.
        Glide.with(context)
                .asGif()
                .load(url)
                .into(imageView);
    }

    /**
     * 加载图片列表图片
     *
     * @param context   上下文
     * @param url       资源url
     * @param imageView 显示图片的控件
     */
    @Override
    public void loadGridImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // Grid thumbnails are requested at 200x200 and center-cropped, without the bitmap-only
        // decode or corner rounding used for folder covers.
        Glide.with(context)
                .load(url)
                .override(200, 200)
                .centerCrop()
                .placeholder(R.drawable.picture_image_placeholder)
                .into(imageView);
    }

    /**
     * Preview loader without progress callbacks: the image is decoded to a Bitmap so that its
     * width and height can decide which of the two views displays it.
     */
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView, SubsamplingScaleImageView longImageView) {
        Glide.with(context)
                .asBitmap()
                .load(url)
                .into(new ImageViewTarget<Bitmap>(imageView) {
                    @Override
                    protected void setResource(@Nullable Bitmap resource) {
                        // A null resource leaves both views untouched, keeping their earlier
                        // visibility and content.
                        if (resource != null) {
                            // Exactly one view is shown: when MediaUtils.isLongImg reports the
                            // dimensions as long, the scale view becomes VISIBLE and the ImageView
                            // GONE, otherwise the reverse.
                            boolean eqLongImage = MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
                            longImageView.setVisibility(eqLongImage ? View.VISIBLE : View.GONE);
                            imageView.setVisibility(eqLongImage ? View.GONE : View.VISIBLE);
                            // Long images go to the scale view with quick scale and zoom, a 100 ms
                            // double-tap zoom and center-crop minimum scaling, then the bitmap
                            // with an initial state of scale 0, centre (0, 0) and no rotation;
                            // other images go straight into the ImageView.
                            if (eqLongImage) {
                                // 加载长图
                                longImageView.setQuickScaleEnabled(true);
                                longImageView.setZoomEnabled(true);
                                longImageView.setDoubleTapZoomDuration(100);
                                longImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
                                longImageView.setDoubleTapZoomDpi(SubsamplingScaleImageView.ZOOM_FOCUS_CENTER);
                                longImageView.setImage(ImageSource.bitmap(resource), new ImageViewState(0, new PointF(0, 0), SubsamplingScaleImageView.ORIENTATION_0));
                            } else {
                                // 普通图片
                                imageView.setImageBitmap(resource);
                            }

                        }
                    }
                });
    }

    /**
     * Same view selection as the four-argument loader, plus optional progress reporting:
     * onShowLoading when the request starts, onHideLoading when it fails or a resource arrives.
     * The listener may be null, and every call on it is guarded.
     */
    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView, SubsamplingScaleImageView longImageView, OnImageCompleteCallback listener) {
        Glide.with(context)
                .asBitmap()
                .load(url)
                .into(new ImageViewTarget<Bitmap>(imageView) {
                    @Override
                    public void onLoadStarted(@Nullable Drawable placeholder) {
                        // The superclass call runs first so Glide still applies the placeholder
                        // before the listener is told that loading began.
                        super.onLoadStarted(placeholder);
                        if (null != listener) {
                            listener.onShowLoading();
                        }
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        if (null != listener) {
                            listener.onHideLoading();
                        }
                    }

                    @Override
                    protected void setResource(@Nullable Bitmap resource) {
                        // The loading indicator is hidden before the null check, so the listener
                        // hears onHideLoading even when the resource is null.
                        if (null != listener) {
                            listener.onHideLoading();
                        }
                        if (resource != null) {
                            boolean eqLongImage = MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
                            longImageView.setVisibility(eqLongImage ? View.VISIBLE : View.GONE);
                            imageView.setVisibility(eqLongImage ? View.GONE : View.VISIBLE);
                            // This branch configures the scale view exactly as the four-argument
                            // loader does; the two copies must be changed together to keep
                            // previews alike.
                            if (eqLongImage) {
                                // 加载长图
                                longImageView.setQuickScaleEnabled(true);
                                longImageView.setZoomEnabled(true);
                                longImageView.setDoubleTapZoomDuration(100);
                                longImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
                                longImageView.setDoubleTapZoomDpi(SubsamplingScaleImageView.ZOOM_FOCUS_CENTER);
                                longImageView.setImage(ImageSource.bitmap(resource), new ImageViewState(0, new PointF(0, 0), SubsamplingScaleImageView.ORIENTATION_0));
                            } else {
                                // 普通图片
                                imageView.setImageBitmap(resource);
                            }

                        }
                    }
                });
    }

}
