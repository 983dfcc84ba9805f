package com.ixrivio.lightness.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import b5.b_2;

import com.luck.picture.lib.c_2;
import com.luck.picture.lib.entity.LocalMedia;
import com.ixrivio.lightness.R;
import com.ixrivio.lightness.api.bean.GlideEngine;

import i5.m_2;

import j5.a_2;

public class PictureSelectorUtil {

    /**
     * 清除图片所有缓存
     *
     * @param context
     */
    public static void clearPicture(Context context) {
        // Clears the cache, then clears twice more, in this order.
        a_2.e(context, b_2.y());
        a_2.a(context);
        a_2.d(context);
    }

    public static void useCamera(Activity activity, m_2<LocalMedia> listener) {

        c_2.a(activity)
                .k(b_2.y())
                .H(GlideEngine.createGlideEngine())
                .D(listener);
    }

    /**
     * 图片选择器 (圆头像)
     *
     * @param activity
     * @param listener
     */
    public static void selectorAvatar(Activity activity, m_2<LocalMedia> listener) {
        String imgType = ".png";
        // Android 10 and above expect a MIME type rather than a file extension here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            //适配android10.0
            imgType = "image/png";
        }
        c_2.a(activity)
                .l(b_2.y())
                .H(GlideEngine.createGlideEngine())
                .Y0(1)//最大图片选择数量
                .s0(true) // 是否圆形裁剪
                .I(imgType)
                .T(true) // 是否开启点击声音
                .o(70) //压缩图片保存质量
                .r(100, 100)
                .y1(R.style.PictureStyle)
                .D(listener);
    }

    /**
     * 图片选择器 (方形头像)
     *
     * @param activity
     * @param listener
     */
    public static void selectorBigImage(Activity activity, m_2<LocalMedia> listener) {
        String imgType = ".png";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            //适配android10.0
            imgType = "image/png";
        }
        c_2.a(activity)
                .l(b_2.y())
                .H(GlideEngine.createGlideEngine())
                .Y0(1)//最大图片选择数量
                .s0(true) // 是否圆形裁剪
                .I(imgType)
                .T(true) // 是否开启点击声音
                .r(300, 300)
                .o(70) //压缩图片保存质量
                .y1(R.style.PictureStyle)
                .D(listener);
    }

    /**
     * 图片选择 普通图片
     *
     * @param activity
     * @param listener
     */
    public static void selectorImage(Activity activity, m_2<LocalMedia> listener) {
        String imgType = ".png";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            //适配android10.0
            imgType = "image/png";
        }
        c_2.a(activity)
                .l(b_2.y())
                .H(GlideEngine.createGlideEngine())
                .Y0(1)//最大图片选择数量
                .s0(true) //圆形裁剪
                .I(imgType)
                .T(true) // 是否开启点击声音
                .r(200, 150)
                .o(70) //压缩图片保存质量
                .y1(R.style.PictureStyle)
                .D(listener);
    }

}
