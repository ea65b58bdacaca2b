/*
 * Checks through the package manager whether either of two map apps is installed. Launches route
 * planning in one of them by building its URI scheme from start and destination coordinates plus
 * URL-encoded names. The start point is optional, and the check on it looks only at the start
 * latitude. Each intent is pinned to one package with setPackage, so startActivity throws
 * ActivityNotFoundException when that app is missing. Callers check with the is*Installed methods
 * first.
 */
package com.dravitro.library.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.blankj.utilcode.util.Utils;

/** Is a map app installed, and open its navigation from a start to a destination. */
public class MapUtils {

    public static final String PN_GAODE_MAP = "com.autonavi.minimap";
    public static final String PN_BAIDU_MAP = "com.baidu.BaiduMap";

    public static boolean isGdMapInstalled() {
        return isInstalled(PN_GAODE_MAP);
    }

    public static boolean isBaiduMapInstalled() {
        return isInstalled(PN_BAIDU_MAP);
    }

    private static boolean isInstalled(String packageName) {
        try {
            // Flags 0 asks for no extra package details. Only whether the lookup throws matters.
            Utils.getApp().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void openGaoDeNavi(Context context, double sLat, double sLng, String sName, double dLat, double dLng, String dName) {
        // With sLat exactly 0, the URI carries no slat, slon or sname, even if sLng is nonzero.
        // Any other sLat adds all three, with sName encoded.
        Uri uri = Uri.parse("amapuri://route/plan/?sourceApplication=" + context.getPackageName()
                + (sLat == 0 ? "" : "&slat=" + sLat + "&slon=" + sLng + "&sname=" + Uri.encode(sName))
                + "&dlat=" + dLat + "&dlon=" + dLng + "&dname=" + Uri.encode(dName) + "&dev=0&t=0");
        // NEW_TASK lets a context that is not an activity start the map app.
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri).setPackage(PN_GAODE_MAP).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void openBaiDuNavi(Context context, double sLat, double sLng, String sName, double dLat, double dLng, String dName) {
        // Without a start, the query begins directly with destination=. With one,
        // origin=latlng:lat,lng|name:... ends in & so the two parameters stay joined.
        Uri uri = Uri.parse("baidumap://map/direction?"
                + (sLat == 0 ? "" : "origin=latlng:" + sLat + "," + sLng + "|name:" + Uri.encode(sName) + "&")
                + "destination=latlng:" + dLat + "," + dLng + "|name:" + Uri.encode(dName) + "&coord_type=gcj02&mode=driving");
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri).setPackage(PN_BAIDU_MAP).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
