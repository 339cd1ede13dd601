package stark.common.basic.media.bean;

import android.net.Uri;

import stark.common.basic.media.MediaInfo;

/**
 * Stand-in for the stark framework's audio file row.
 */
public class AudioBean extends MediaInfo {

    public AudioBean(String path, String name, long size, long dateModified, String mimeType, Uri uri) {
        super(path, name, size, dateModified, mimeType, uri);
    }
}
