package com.blankj.utilcode.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Stand-in for the utility library's zip helpers (its served jar lacks this name).
 */
public class a1 {

    /**
     * Extracts every entry of the zip into destDir, keeping its folders.
     */
    public static void b(String zipPath, String destDir) throws IOException {
        File dest = new File(destDir);
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(new File(zipPath).toPath()))) {
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                File out = new File(dest, entry.getName());
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                out.getParentFile().mkdirs();
                try (OutputStream os = new FileOutputStream(out)) {
                    copy(in, os);
                }
            }
        }
    }

    static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
    }
}
