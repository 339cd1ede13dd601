/*
 * In this stub, an immutable row whose values are set only by the constructor.
 */
package com.stark.picselect.entity;

import android.net.Uri;

/**
 * Stand-in for the picture picker's media row.
 */
public class SelectMediaEntity {
    private final String path;
    private final String mediaName;
    private final Uri uri;
    private final long duration;
    private final long size;
    private final long dateAdded;

    /**
     * @param dateAdded seconds since the epoch
     */
    public SelectMediaEntity(String path, String mediaName, Uri uri, long duration, long size, long dateAdded) {
        this.path = path;
        this.mediaName = mediaName;
        this.uri = uri;
        this.duration = duration;
        this.size = size;
        this.dateAdded = dateAdded;
    }

    public String getPath() {
        return path;
    }

    public String getMediaName() {
        return mediaName;
    }

    public Uri getUri() {
        return uri;
    }

    public long getDuration() {
        return duration;
    }

    public long getSize() {
        return size;
    }

    public long getDateAdded() {
        return dateAdded;
    }
}
