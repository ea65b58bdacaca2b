// Stand-in for SoulPermission (not served by any registry): only the members this app calls.
package com.qw.soul.permission;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.blankj.utilcode.util.Utils;

public class SoulPermission {
    private static final SoulPermission INSTANCE = new SoulPermission();

    public static SoulPermission getInstance() {
        return INSTANCE;
    }

    /** Opens the system settings page of this app, where the user can grant permissions. */
    public void goPermissionSettings() {
        Context context = Utils.getApp();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
