package com.ixrivio.lightness.util;

/**
 * Debounce for buttons: a second tap within MIN_INTERVAL ms of the last accepted one is dropped.
 */
public class ClickUtil {
    private static final long MIN_INTERVAL = 1000;
    public static long lastClickTime;

    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < MIN_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
