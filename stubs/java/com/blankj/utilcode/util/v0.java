package com.blankj.utilcode.util;

import android.app.Application;

/**
 * Stand-in for the utility library's app holder (its served jar lacks this name): the running
 * Application, asked of the framework.
 */
public class v0 {

    public static Application a() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
