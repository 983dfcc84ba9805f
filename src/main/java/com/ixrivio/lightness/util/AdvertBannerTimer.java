package com.ixrivio.lightness.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

/**
 * Turns the advert pager to its next page at a fixed interval, back to the first after the last,
 * while the pager is on screen.
 */
public class AdvertBannerTimer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int interval = 3000;

    public AdvertBannerTimer(Context context) {
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void start(ViewPager viewPager) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!viewPager.isAttachedToWindow()) {
                    return;
                }
                int count = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
                if (count > 1) {
                    viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count);
                }
                handler.postDelayed(this, interval);
            }
        }, interval);
    }
}
