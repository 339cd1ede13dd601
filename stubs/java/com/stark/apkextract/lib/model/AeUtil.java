/*
 * In this stub, apps without FLAG_SYSTEM count as non-system, and sharing an uninstalled package
 * only logs the error.
 */
package com.stark.apkextract.lib.model;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.blankj.utilcode.util.Utils;

import java.util.ArrayList;
import java.util.List;

import stark.common.basic.utils.IntentUtil;

/**
 * Stand-in for the APK exporter's app helpers.
 */
public class AeUtil {

    public static List<String> getNoSystemInstalledPackageNames() {
        List<String> names = new ArrayList<>();
        for (ApplicationInfo info : Utils.getApp().getPackageManager().getInstalledApplications(0)) {
            if ((info.flags & ApplicationInfo.FLAG_SYSTEM) == 0) names.add(info.packageName);
        }
        return names;
    }

    /**
     * Shares the installed APK file of the app.
     */
    public static void shareInstalledApk(String packageName) {
        try {
            IntentUtil.shareFile(Utils.getApp(), Utils.getApp().getPackageManager().getApplicationInfo(packageName, 0).sourceDir);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
