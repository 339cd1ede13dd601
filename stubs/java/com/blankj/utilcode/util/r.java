package com.blankj.utilcode.util;

import java.io.File;
import java.io.FileFilter;

/**
 * Stand-in for the utility library's filter that passes every file (its served jar lacks this
 * name).
 */
public class r implements FileFilter {

    @Override
    public boolean accept(File file) {
        return true;
    }
}
