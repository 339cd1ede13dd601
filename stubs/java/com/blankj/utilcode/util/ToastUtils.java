package com.blankj.utilcode.util;

import android.widget.Toast;

/**
 * Stand-in for the utility library's toasts (the served jar's own ToastUtils lacks these names).
 */
public class ToastUtils {

    public static void b(int resId) {
        c(v0.a().getString(resId));
    }

    public static void c(CharSequence text) {
        Toast.makeText(v0.a(), text, Toast.LENGTH_SHORT).show();
    }
}
