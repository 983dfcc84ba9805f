/*
 * Wraps the PictureSelector library to take a photo or pick one image from the gallery, and to
 * clear the files it leaves in its caches. Every picker shows images through the shared
 * GlideEngine and delivers the chosen LocalMedia asynchronously to the listener passed in. The
 * three gallery methods build the same single-image, compressed, cropped flow with the app's
 * PictureStyle theme and differ only in the crop aspect ratio.
 */
package com.ixrivio.lightness.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.ixrivio.lightness.R;
import com.ixrivio.lightness.api.bean.GlideEngine;

public class PictureSelectorUtil {

    /**
     * 清除图片所有缓存
     *
     * @param context
     */
    public static void clearPicture(Context context) {
        // Clears the image cache, then every cache directory.
        PictureFileUtils.deleteCacheDirFile(context, PictureMimeType.ofImage());
        PictureFileUtils.deleteAllCacheDirFile(context);
    }

    public static void useCamera(Activity activity, OnResultCallbackListener<LocalMedia> listener) {

        // The camera path sets no theme, crop, compression or format, so the library's defaults
        // apply to the photo.
        PictureSelector.create(activity)
                .openCamera(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .forResult(listener);
    }

    /**
     * 图片选择器 (圆头像)
     *
     * @param activity
     * @param listener
     */
    public static void selectorAvatar(Activity activity, OnResultCallbackListener<LocalMedia> listener) {
        // The output format is given as a file extension before API 29 and as a MIME type from API
        // 29 on; all three gallery methods pick it the same way.
        String imgType = ".png";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            //适配android10.0
            imgType = "image/png";
        }
        // The 100:100 ratio gives a square crop frame, and the saved image is compressed at
        // quality 70.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(1)//最大图片选择数量
                .circleDimmedLayer(true) // 是否圆形裁剪
                .imageFormat(imgType)
                .openClickSound(true) // 是否开启点击声音
                .isCompress(true).compressQuality(70) //压缩图片保存质量
                .withAspectRatio(100, 100)
                .theme(R.style.PictureStyle)
                .forResult(listener);
    }

    /**
     * 图片选择器 (方形头像)
     *
     * @param activity
     * @param listener
     */
    public static void selectorBigImage(Activity activity, OnResultCallbackListener<LocalMedia> listener) {
        String imgType = ".png";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            //适配android10.0
            imgType = "image/png";
        }
        // Same flow as selectorAvatar. The 300:300 ratio reduces to the same 1:1 crop, and the
        // different order of the builder calls does not change which options are set.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(1)//最大图片选择数量
                .circleDimmedLayer(true) // 是否圆形裁剪
                .imageFormat(imgType)
                .openClickSound(true) // 是否开启点击声音
                .withAspectRatio(300, 300)
                .isCompress(true).compressQuality(70) //压缩图片保存质量
                .theme(R.style.PictureStyle)
                .forResult(listener);
    }

    /**
     * 图片选择 普通图片
     *
     * @param activity
     * @param listener
     */
    public static void selectorImage(Activity activity, OnResultCallbackListener<LocalMedia> listener) {
        String imgType = ".png";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            //适配android10.0
            imgType = "image/png";
        }
        // The 200:150 ratio gives a 4:3 landscape crop frame, while circleDimmedLayer is still set
        // as in the square pickers.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(1)//最大图片选择数量
                .circleDimmedLayer(true) //圆形裁剪
                .imageFormat(imgType)
                .openClickSound(true) // 是否开启点击声音
                .withAspectRatio(200, 150)
                .isCompress(true).compressQuality(70) //压缩图片保存质量
                .theme(R.style.PictureStyle)
                .forResult(listener);
    }

}
