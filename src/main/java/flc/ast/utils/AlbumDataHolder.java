package flc.ast.utils;

import flc.ast.bean.PhoneAlbumBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The day groups last loaded for the file manager.
 */
public class AlbumDataHolder {
    private static final AlbumDataHolder INSTANCE = new AlbumDataHolder();
    public final List<PhoneAlbumBean> albums = new ArrayList<>();

    public static AlbumDataHolder getInstance() {
        return INSTANCE;
    }
}
