package stark.common.basic.utils;

import android.webkit.MimeTypeMap;

/**
 * Stand-in for the stark framework's MIME helpers, by file extension.
 */
public class MimeUtils {

    static String getMimeType(String path) {
        String ext = MimeTypeMap.getFileExtensionFromUrl(path.replace(' ', '_')).toLowerCase();
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        return type != null ? type : "*/*";
    }

    public static boolean isImgMimeType(String path) {
        return getMimeType(path).startsWith("image/");
    }
}
