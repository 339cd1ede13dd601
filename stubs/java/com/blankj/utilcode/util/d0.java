package com.blankj.utilcode.util;

import android.app.Application;

import java.io.File;

/**
 * Stand-in for the utility library's path helpers (its served jar lacks this name).
 */
public class d0 {

    public static String c() {
        Application app = v0.a();
        File dir = app.getExternalFilesDir(null);
        return (dir != null ? dir : app.getFilesDir()).getAbsolutePath();
    }
}
