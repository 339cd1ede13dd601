/*
 * Shows each saved picture file as a thumbnail, built on the calling thread at each bind.
 * isDeleteMode decides whether the delete mark is shown, so a caller that changes it must have the
 * rows bound again before the marks change.
 */
package flc.ast.adapter;

import android.media.ThumbnailUtils;
import android.provider.MediaStore;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import cszy.skxhs.sljdccs.R;

import java.io.File;

/**
 * Picture files as thumbnails; in delete mode each shows a delete mark.
 */
public class PicEditRecordAdapter extends BaseQuickAdapter<File, BaseViewHolder> {
    public boolean isDeleteMode;

    public PicEditRecordAdapter() {
        super(R.layout.item_pic_record);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, File item) {
        holder.setImageBitmap(R.id.ivPicRecord,
                ThumbnailUtils.createImageThumbnail(item.getPath(), MediaStore.Images.Thumbnails.MINI_KIND));
        holder.setGone(R.id.ivPicRecordDelete, !isDeleteMode);
    }
}
