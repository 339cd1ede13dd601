package flc.ast.adapter;

import android.text.format.Formatter;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import cszy.skxhs.sljdccs.R;

import stark.common.basic.media.MediaInfo;

/**
 * Rows of files: name, size and date, and a selected mark in select mode (mode 2). The layout
 * also holds the row's details button.
 */
public abstract class FileAdapter<T extends MediaInfo> extends BaseQuickAdapter<T, BaseViewHolder> {
    public int mode = 1;

    FileAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, T item) {
        holder.setText(R.id.tvFileName, item.getName());
        holder.setText(R.id.tvFileInfo, Formatter.formatFileSize(getContext(), item.getSize())
                + "  " + TimeUtils.millis2String(item.getDateModified() * 1000L));
        holder.setGone(R.id.ivFileSelector, mode != 2);
        holder.getView(R.id.ivFileSelector).setSelected(item.isSelected());
    }
}
