package com.blankj.utilcode.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Stand-in for the utility library's time formatting (its served jar lacks this name).
 */
public class p0 {

    public static String a(long millis) {
        return c(millis, "yyyy-MM-dd HH:mm:ss");
    }

    public static String c(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }
}
