/*
 * Checks and requests location access for an activity from two sides: whether a location provider
 * is switched on, and whether the app holds the runtime permissions. The request methods return
 * true only when nothing is missing. When they return false, a request has been started and its
 * outcome arrives later in the activity's onRequestPermissionsResult under the request code
 * passed. The settings helpers use startActivityForResult, so the user's return comes back to
 * onActivityResult under REQUEST_CODE_LOCATION_STATUS or REQUEST_CODE_SET_LOCATION.
 */
package com.ixrivio.lightness.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;

import androidx.core.content.ContextCompat;

public class PermissionUtil {

    //权限
    public final static int REQUEST_CODE_ACCESS_COARSE_LOCATION = 1;
    //应用设置界面返回
    public final static int REQUEST_CODE_SET_LOCATION = 3;
    //设置定位
    public final static int REQUEST_CODE_LOCATION_STATUS = 4;
    //蓝牙可被发现请求
    public static final int BLUETOOTH_DISCOVERABLE_RESULT = 10;

    /**
     * True on API 31 and above.
     */
    public static boolean isAndroid12() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
    }

    //是否开启了定位
    public static boolean isLocationEnable(Activity activity) {

        LocationManager locationManager =
                (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        boolean isEnableGps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

        boolean isEnableNetwork = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        // Either provider is enough: GPS off with network location on still counts as enabled.
        return isEnableGps || isEnableNetwork;
    }

    //权限是否开启
    public static boolean isLocationInfo(Activity activity) {
        // android 6 检查权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int coarse = ContextCompat
                    .checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION);
            int fine = ContextCompat
                    .checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION);
            // Both permissions must be granted. If either is missing, both are requested together
            // under REQUEST_CODE_ACCESS_COARSE_LOCATION, and false is returned without waiting for
            // the user.
            boolean isLocationInfo = coarse == PackageManager.PERMISSION_GRANTED
                    && fine == PackageManager.PERMISSION_GRANTED;
            if (!isLocationInfo) {
                ActivityCompat.requestPermissions(activity, new String[]{
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION
                }, REQUEST_CODE_ACCESS_COARSE_LOCATION);
                return false;
            }
        }
        // Before API 23 permissions are granted at install time, so there is nothing to check.
        return true;
    }

    public static void showLocationTips(Activity activity) {
    }

    public static void openLocation(Activity activity) {
        // Opens the system location-source screen, where the user can turn providers on.
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        activity.startActivityForResult(intent, REQUEST_CODE_LOCATION_STATUS);
    }


    /**
     * 跳转手机设置界面
     *
     * @param activity
     */
    private static void openLocationInfo(Activity activity) {
        // The package: URI points the system's app-details screen at this app, where its
        // permissions can be changed by hand.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", activity.getApplicationContext().getPackageName(), null);
        intent.setData(uri);
        activity.startActivityForResult(intent, REQUEST_CODE_SET_LOCATION);
    }

    /**
     * 请求权限
     */
    public static boolean requestLocationPermissions(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] permissionStrings = new String[]{
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
            };
            List<String> permissionList = new ArrayList<>();
            for (String permission : permissionStrings) {
                // Only missing permissions are collected. For example, coarse granted and fine
                // denied gives a list with fine alone, so the dialog asks just for that one.
                if (ContextCompat.checkSelfPermission(activity,
                        permission) != PackageManager.PERMISSION_GRANTED) {
                    permissionList.add(permission);
                }
            }
            String[] pers = new String[permissionList.size()];
            if (!permissionList.isEmpty()) {
                // Results arrive under AppConstants.REQUEST_LOCATION_PERMISSION, not the
                // REQUEST_CODE_ACCESS_COARSE_LOCATION used by isLocationInfo, so the handler must
                // check that value.
                activity.requestPermissions(permissionList.toArray(pers), AppConstants.REQUEST_LOCATION_PERMISSION);
                return false;
            } else {
                return true;
            }

        } else {
            //Android6.0以下
            return true;
        }

    }
}
