package stark.common.basic.media;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stark.common.basic.media.bean.AudioBean;

/**
 * Stand-in for the stark framework's MediaStore loader, newest first.
 */
public class MediaLoader {
    private static final String[] PROJECTION = {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA,
            MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.SIZE,
            MediaStore.MediaColumns.DATE_MODIFIED, MediaStore.MediaColumns.MIME_TYPE};

    public static List<AudioBean> loadAudio() {
        return query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, AudioBean::new);
    }

    public static List<MediaInfo> loadDoc(List<String> mimeTypes) {
        String selection = MediaStore.MediaColumns.MIME_TYPE + " IN ("
                + TextUtils.join(",", Collections.nCopies(mimeTypes.size(), "?")) + ")";
        return query(MediaStore.Files.getContentUri("external"), selection, mimeTypes.toArray(new String[0]), MediaInfo::new);
    }

    private static <T> List<T> query(Uri uri, String selection, String[] args, Row<T> row) {
        List<T> list = new ArrayList<>();
        try (Cursor cursor = Utils.getApp().getContentResolver().query(uri, PROJECTION, selection, args,
                MediaStore.MediaColumns.DATE_MODIFIED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                list.add(row.make(cursor.getString(1), cursor.getString(2), cursor.getLong(3), cursor.getLong(4),
                        cursor.getString(5), ContentUris.withAppendedId(uri, cursor.getLong(0))));
            }
        }
        return list;
    }

    private interface Row<T> {
        T make(String path, String name, long size, long dateModified, String mimeType, Uri uri);
    }
}
