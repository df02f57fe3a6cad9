/*
 * Decides whether the location button should appear from three checks: GPS or network location is
 * enabled, fine location permission is granted, and the cached city longitude is a positive
 * number. checkLocationEnabled short-circuits, so the permission lookup runs only when a provider
 * is on, and every system lookup uses the application context from BaseApp.
 */
package com.telravo.chinesehome.library.base.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Process;
import android.support.v4.content.PermissionChecker;

import com.telravo.chinesehome.library.base.BaseApp;

public class LocationUtil {
    /**
     * 是否显示定位按钮
     *
     * @return true: 显示， false：不显示
     */
    public static boolean isShowLocation() {
        boolean is_show = false;
        // Shows the button only when a fix exists, meaning a longitude above zero (no fix yet: "").
        String lon = HmUtil.getLocatedCityLon();
        // The emptiness test must come before parseDouble, which throws on an empty string; for
        // example "116.4" shows the button while "0" hides it.
        if (LocationUtil.checkLocationEnabled() && !android.text.TextUtils.isEmpty(lon) && Double.parseDouble(lon) > 0) {
            is_show = true;
        }
        return is_show;
    }

    public static boolean checkLocationEnabled() {
        return isGpsOrNetworkLocationOn() && checkPermissionGranted();
    }

    private static boolean isGpsOrNetworkLocationOn() {
        LocationManager locationManager = (LocationManager) BaseApp.getAppContext().getSystemService(Context.LOCATION_SERVICE);
        final boolean gps = locationManager
                .isProviderEnabled(LocationManager.GPS_PROVIDER);
        final boolean network = locationManager
                .isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        if (!gps && !network) {
            return false;
        } else {
            return true;
        }
    }

    @SuppressLint("NewApi")
    private static boolean checkPermissionGranted() {
        String permission = "android.permission.ACCESS_FINE_LOCATION";
        int result;

        // From API 23 the package manager's grant state for this package is read; older devices
        // ask PermissionChecker with this process's pid and uid.
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            PackageManager pm = BaseApp.getAppContext().getPackageManager();
            result = pm.checkPermission(permission, BaseApp.getAppContext().getPackageName());
        } else {
            result = PermissionChecker.checkPermission(BaseApp.getAppContext(), permission, Process.myPid(), Process.myUid(), BaseApp.getAppContext().getPackageName());
        }
        return result == PackageManager.PERMISSION_GRANTED;
    }

}
