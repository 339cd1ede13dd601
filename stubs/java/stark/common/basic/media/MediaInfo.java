package stark.common.basic.media;

import android.net.Uri;

/**
 * Stand-in for the stark framework's media file row, with a selected flag for lists.
 */
public class MediaInfo {
    private final String path;
    private final String name;
    private final long size;
    private final long dateModified;
    private final String mimeType;
    private final Uri uri;
    private boolean selected;

    /**
     * @param dateModified seconds since the epoch
     */
    public MediaInfo(String path, String name, long size, long dateModified, String mimeType, Uri uri) {
        this.path = path;
        this.name = name;
        this.size = size;
        this.dateModified = dateModified;
        this.mimeType = mimeType;
        this.uri = uri;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    public long getSize() {
        return size;
    }

    public long getDateModified() {
        return dateModified;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
