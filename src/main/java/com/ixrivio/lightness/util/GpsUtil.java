/*
 * Reports whether device location is switched on by reading the secure LOCATION_MODE setting, and
 * opens the system location settings screen so the user can turn it on.
 */
package com.ixrivio.lightness.util;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

/**
 * 检查gps是否打开
 *
 */

public class GpsUtil {

    /**
     * Returns true without reading settings when PermissionUtil.isAndroid12() is true or the
     * context is null. Only a missing LOCATION_MODE setting makes it return false without checking
     * the mode.
     */
    public static boolean isOpen(Context context) {
        if (PermissionUtil.isAndroid12()) {
            return true;
        }
        if (context == null) {
            return true;
        }
        //获取定位服务
        try {
            int locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
            // Any mode other than OFF, such as battery saving or high accuracy, counts as on.
            return locationMode != Settings.Secure.LOCATION_MODE_OFF;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 跳转GPS设置
     */
    public static void openGPS(Context context) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        context.startActivity(intent);
    }
}
