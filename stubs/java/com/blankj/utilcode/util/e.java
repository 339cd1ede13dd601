package com.blankj.utilcode.util;

import android.content.pm.PackageManager;

/**
 * Stand-in for the utility library's app helpers (its served jar lacks this name).
 */
public class e {

    public static String f(String packageName) {
        PackageManager pm = v0.a().getPackageManager();
        try {
            return pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)).toString();
        } catch (PackageManager.NameNotFoundException ex) {
            return "";
        }
    }
}
