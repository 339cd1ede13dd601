/*
 * Fills the shared item_more row for an exported APK: the icon is hidden, the app name goes in
 * tvMoreName and the export path goes in tvMoreInfo. The layout's ivMore button is left in place
 * for the screen's menu.
 */
package flc.ast.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.stark.apkextract.lib.model.AeExportInfo;

import cszy.skxhs.sljdccs.R;

/**
 * Exported APKs: name and file, and the menu button ivMore.
 */
public class AeExportedAppAdapter extends BaseQuickAdapter<AeExportInfo, BaseViewHolder> {

    public AeExportedAppAdapter() {
        super(R.layout.item_more);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, AeExportInfo item) {
        holder.setGone(R.id.ivMoreIcon, true);
        holder.setText(R.id.tvMoreName, item.appName);
        holder.setText(R.id.tvMoreInfo, item.exportFilePath);
    }
}
