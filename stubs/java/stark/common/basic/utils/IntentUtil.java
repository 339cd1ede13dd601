package stark.common.basic.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.UriUtils;

import java.io.File;

/**
 * Stand-in for the stark framework's intent helpers: files go out through the app's FileProvider.
 */
public class IntentUtil {

    public static void shareImage(Context context, String title, String path) {
        share(context, title, path, "image/*");
    }

    public static void shareVideo(Context context, String path) {
        share(context, "", path, "video/*");
    }

    public static void shareAudio(Context context, String path) {
        share(context, "", path, "audio/*");
    }

    public static void shareFile(Context context, String path) {
        share(context, "", path, MimeUtils.getMimeType(path));
    }

    public static void openDoc(Context context, String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(UriUtils.file2Uri(new File(path)), MimeUtils.getMimeType(path))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        start(context, intent);
    }

    private static void share(Context context, String title, String path, String type) {
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType(type)
                .putExtra(Intent.EXTRA_STREAM, UriUtils.file2Uri(new File(path)))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        start(context, Intent.createChooser(intent, title));
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
