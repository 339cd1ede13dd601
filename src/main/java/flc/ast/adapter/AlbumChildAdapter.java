/*
 * Binds one day's media to grid cells. Each bind makes the thumbnail on the calling thread, using
 * the image routine or the video routine according to the MIME type of the path. The selector mark
 * follows mode and the bean's own flag. PhoneAlbumAdapter creates one of these for each day row
 * and copies its mode, its day selector and its click listener into it.
 */
package flc.ast.adapter;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import cszy.skxhs.sljdccs.R;

import flc.ast.bean.PhoneAlbumBean;

import stark.common.basic.utils.MimeUtils;

/**
 * The photos or videos of one day: a thumbnail, and a selected mark in select mode (mode 2).
 * selectAllView is the day's selector.
 */
public class AlbumChildAdapter extends BaseQuickAdapter<PhoneAlbumBean.ClassBean, BaseViewHolder> {
    public int mode = 1;
    public View selectAllView;

    public AlbumChildAdapter() {
        super(R.layout.item_album_child);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, PhoneAlbumBean.ClassBean item) {
        int kind = MediaStore.Images.Thumbnails.MINI_KIND;
        Bitmap thumbnail = MimeUtils.isImgMimeType(item.getPath())
                ? ThumbnailUtils.createImageThumbnail(item.getPath(), kind)
                : ThumbnailUtils.createVideoThumbnail(item.getPath(), kind);
        holder.setImageBitmap(R.id.ivAlbumChild, thumbnail);
        holder.setGone(R.id.ivAlbumChildSelector, mode != 2);
        holder.getView(R.id.ivAlbumChildSelector).setSelected(item.isSelected());
    }
}
