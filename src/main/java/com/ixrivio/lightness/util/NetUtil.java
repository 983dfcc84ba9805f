/*
 * Reports whether the device has a usable data connection, asking the system ConnectivityManager
 * through the application context.
 */
package com.ixrivio.lightness.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

import com.ixrivio.lightness.main.MyApplication;

public class NetUtil {
    public static boolean isNet() {
        ConnectivityManager connectivityManager = (ConnectivityManager) MyApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        // From API 23 the check looks at the active network's transports, and only Wi-Fi or
        // cellular count. An active network of another kind, such as ethernet, falls through to
        // the final false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Network activeNetwork = connectivityManager.getActiveNetwork();
            NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
            if (networkCapabilities != null) {
                if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    return true;
                }
            } else {
                return false;
            }
        } else {
            // Older versions only ask whether an active network exists and reports itself
            // available.
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo == null || !activeNetworkInfo.isAvailable()) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }
}
