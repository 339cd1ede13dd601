package com.blankj.utilcode.util;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the utility library's file helpers (its served jar lacks this name).
 */
public class s {

    public static boolean o(String path) {
        return path != null && new File(path).exists();
    }

    public static boolean q(String path) {
        return o(path);
    }

    public static boolean e(String path) {
        File file = h(path);
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) e(child.getPath());
        }
        return file.delete();
    }

    public static File h(String path) {
        return new File(path);
    }

    public static String i(String path) {
        String name = h(path).getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    /**
     * The files in dir that pass the filter, and with recursive those in its sub-folders; empty
     * when dir is missing.
     */
    public static List<File> r(File dir, FileFilter filter, boolean recursive) {
        List<File> result = new ArrayList<>();
        File[] files = dir.listFiles();
        if (files == null) return result;
        for (File file : files) {
            if (filter.accept(file)) result.add(file);
            if (recursive && file.isDirectory()) result.addAll(r(file, filter, true));
        }
        return result;
    }
}
