package flc.ast.utils;

import flc.ast.bean.PhoneAlbumBean;

import java.util.Comparator;

/**
 * Newest day first; days are "yyyy/MM/dd", so their text sorts as their dates.
 */
public class AlbumComparator implements Comparator<PhoneAlbumBean> {

    @Override
    public int compare(PhoneAlbumBean o1, PhoneAlbumBean o2) {
        return o2.getDay().compareTo(o1.getDay());
    }
}
