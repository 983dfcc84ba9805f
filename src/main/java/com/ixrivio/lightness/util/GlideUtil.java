/*
 * Loads remote images into ImageViews with Glide, using the application context so the loads are
 * not tied to an activity's lifecycle.
 */
package com.ixrivio.lightness.util;

import android.widget.ImageView;

import com.ixrivio.lightness.R;
import com.ixrivio.lightness.main.MyApplication;

import com.bumptech.glide.Glide;

public class GlideUtil {

    /**
     * An empty url or a null view makes this a no-op, so the view keeps whatever it showed before.
     */
    public static void setAdvertUrl(String url, ImageView imageView) {
        if (StringUtil.isEmpty(url)) {
            return;
        }
        if (imageView == null) {
            return;
        }
        Glide.with(MyApplication.getInstance()).load(url).into(imageView);
    }

    /**
     * An empty url shows the default avatar at once. Otherwise the default image also covers the
     * load while it runs and replaces it if it fails.
     */
    public static void setUserAvatar(String url, ImageView imageView) {
        if (StringUtil.isEmpty(url)) {
            imageView.setImageResource(R.drawable.icon_default);
        } else {
            if (imageView == null) {
                return;
            }
            Glide.with(MyApplication.getInstance()).load(url)
                    .placeholder(R.drawable.icon_default)
                    .error(R.drawable.icon_default)
                    .into(imageView);
        }
    }
}
