/*
 * Binds an installed app's row from its package name. Each bind looks up the label with AppUtils
 * and the icon with the PackageManager.
 */
package flc.ast.adapter;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.AppUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import cszy.skxhs.sljdccs.R;

/**
 * Installed apps by package name: icon, label and package, and the menu button ivMore.
 */
public class AppAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public AppAdapter() {
        super(R.layout.item_more);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, String packageName) {
        holder.setText(R.id.tvMoreName, AppUtils.getAppName(packageName));
        holder.setText(R.id.tvMoreInfo, packageName);
        try {
            holder.setImageDrawable(R.id.ivMoreIcon, getContext().getPackageManager().getApplicationIcon(packageName));
        } catch (PackageManager.NameNotFoundException ex) {
            holder.setImageDrawable(R.id.ivMoreIcon, null);
        }
    }
}
