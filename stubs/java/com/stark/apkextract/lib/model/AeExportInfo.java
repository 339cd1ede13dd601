package com.stark.apkextract.lib.model;

/**
 * Stand-in for the APK exporter's record of one exported APK.
 */
public class AeExportInfo {
    public String appName;
    public String exportFilePath;

    public AeExportInfo(String appName, String exportFilePath) {
        this.appName = appName;
        this.exportFilePath = exportFilePath;
    }
}
