package com.stark.picselect.utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.stark.picselect.entity.SelectMediaEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the picture picker's MediaStore query.
 */
public class MediaQuery {

    /**
     * The device's images (type 1) or videos (type 2), newest first; empty when the query gives
     * no cursor.
     */
    public static List<SelectMediaEntity> load(Context context, int type) {
        Uri uri = type == 1 ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI : MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA,
                MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.DURATION,
                MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.DATE_ADDED};
        List<SelectMediaEntity> list = new ArrayList<>();
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null,
                MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                list.add(new SelectMediaEntity(cursor.getString(1), cursor.getString(2),
                        ContentUris.withAppendedId(uri, cursor.getLong(0)), cursor.getLong(3), cursor.getLong(4), cursor.getLong(5)));
            }
        }
        return list;
    }
}
