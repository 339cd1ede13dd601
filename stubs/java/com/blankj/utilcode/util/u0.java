package com.blankj.utilcode.util;

import android.app.Application;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Stand-in for the utility library's file-to-Uri helper (its served jar lacks this name): a
 * content Uri of the app's FileProvider.
 */
public class u0 {

    public static Uri a(File file) {
        Application app = v0.a();
        return FileProvider.getUriForFile(app, app.getPackageName() + ".fileprovider", file);
    }
}
