/*
 * Copies the APK on the calling thread and posts the add notice to the main looper, so listeners
 * hear of it only after idling; delExport tells listeners at once on the calling thread.
 */
package com.stark.apkextract.lib.model;

import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.Utils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the APK exporter: copies an installed app's APK into the export folder as
 * PACKAGE.apk, lists and deletes the exports, and tells its listeners on the main thread.
 */
public class AeExporter {
    private static final AeExporter INSTANCE = new AeExporter();
    private final List<Listener> mListeners = new ArrayList<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public static AeExporter getInstance() {
        return INSTANCE;
    }

    public static String getExportRootDir() {
        return PathUtils.getFilesPathExternalFirst() + "/ApkExport";
    }

    public static String getExportFileName(String packageName) {
        return packageName + ".apk";
    }

    private static File getExportFile(String packageName) {
        return new File(getExportRootDir(), getExportFileName(packageName));
    }

    public boolean isExportExist(String packageName) {
        return getExportFile(packageName).exists();
    }

    public boolean export(String packageName) {
        File out = getExportFile(packageName);
        try {
            String apk = Utils.getApp().getPackageManager().getApplicationInfo(packageName, 0).sourceDir;
            out.getParentFile().mkdirs();
            Files.copy(Paths.get(apk), out.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (PackageManager.NameNotFoundException | IOException ex) {
            return false;
        }
        AeExportInfo info = toExportInfo(out);
        mMainHandler.post(() -> {
            for (Listener listener : new ArrayList<>(mListeners)) listener.onAddExportInfo(info);
        });
        return true;
    }

    public List<AeExportInfo> getExportInfos() {
        List<AeExportInfo> infos = new ArrayList<>();
        for (File file : FileUtils.listFilesInDir(getExportRootDir())) infos.add(toExportInfo(file));
        return infos;
    }

    private static AeExportInfo toExportInfo(File file) {
        String packageName = file.getName().replaceFirst("\\.apk$", "");
        String label = AppUtils.getAppName(packageName);
        return new AeExportInfo(label.isEmpty() ? packageName : label, file.getPath());
    }

    public void delExport(AeExportInfo info) {
        new File(info.exportFilePath).delete();
        for (Listener listener : new ArrayList<>(mListeners)) listener.onDelExportInfo(info);
    }

    public void addListener(Listener listener) {
        mListeners.add(listener);
    }

    public void delListener(Listener listener) {
        mListeners.remove(listener);
    }

    public interface Listener {
        void onAddExportInfo(AeExportInfo info);

        void onDelExportInfo(AeExportInfo info);
    }
}
