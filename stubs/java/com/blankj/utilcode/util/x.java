package com.blankj.utilcode.util;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import java.io.File;

/**
 * Stand-in for the utility library's intent helpers (its served jar lacks this name).
 */
public class x {

    public static Intent a(String apkPath) {
        return new Intent(Intent.ACTION_VIEW)
                .setDataAndType(u0.a(new File(apkPath)), "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }

    public static Intent b(String packageName) {
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + packageName));
    }
}
