/*
 * Lists APK exports held by the AeExporter singleton and keeps the list in sync through its add
 * and delete callbacks. A per-row more button opens a popup with delete and install. Delete asks
 * for confirmation before calling delExport. The adapter only changes through onAddExportInfo and
 * onDelExportInfo, never from the delete action itself. An empty-state text is shown whenever the
 * adapter holds no items.
 */
package flc.ast.activity;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.IntentUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.stark.apkextract.lib.model.AeExportInfo;
import com.stark.apkextract.lib.model.AeExporter;

import cszy.skxhs.sljdccs.R;

import flc.ast.BaseAc;
import flc.ast.adapter.AeExportedAppAdapter;
import flc.ast.databinding.ActivityExportedBinding;

import stark.common.basic.base.GeneralEvtDialog;
import stark.common.basic.utils.FastClickUtil;

public class ExportedActivity extends BaseAc<ActivityExportedBinding> implements AeExporter.Listener {

    private AeExportedAppAdapter mAppAdapter;

    /**
     * Does nothing before the adapter exists. Otherwise it shows the empty text at zero items and
     * hides it when there is at least one.
     */
    private void checkToShowNoData() {
        if (mAppAdapter == null) return;
        int visibility = mAppAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE;
        mDataBinding.tvEmpty.setVisibility(visibility);
    }

    /**
     * Does not touch the adapter; the row disappears when onDelExportInfo is called.
     */
    private static void onDeleteClick(AeExportInfo info, View v) {
        AeExporter.getInstance().delExport(info);
    }

    private void showDelDialog(AeExportInfo info) {
        // The app name fills the format placeholder in the confirmation text.
        String content = getString(R.string.ae_del_apk_tip_fmt, info.appName);
        new GeneralEvtDialog.Builder(ExportedActivity.this)
            .title(getString(R.string.prompt))
            .content(content)
            .rightBtnListener(v -> onDeleteClick(info, v))
            .rightBtnTextColor(Color.parseColor("#0000FF"))
            .build()
            .show();
    }

    private void showMoreMenu(View v, AeExportInfo info) {
        // ids and iconIds must keep the same order: onSelect treats position 0 as delete and any
        // other position as install.
        int[] ids = {R.string.delete, R.string.install};
        String str[] = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            str[i] = getResources().getString(ids[i]);
        }
        int[] iconIds = {R.drawable.ic_ae_more_del, R.drawable.ic_ae_more_install};
        new XPopup.Builder(mContext)
            .hasShadowBg(false)
            .isTouchThrough(true)
            .isDestroyOnDismiss(true)
            .atView(v)
            .isCenterHorizontal(false)
            .hasShadowBg(false)
            .asAttachList(str, iconIds, new OnSelectListener() {
                @Override
                public void onSelect(int position, String text) {
                    if (position == 0) {
                        //delete
                        showDelDialog(info);
                    } else {
                        //install
                        startActivity(IntentUtils.getInstallAppIntent(info.exportFilePath));
                    }
                }
            })
            .setContentGravity(Gravity.LEFT)
            .show();

    }

    @Override
    public void initData() {
        // Uses mAppAdapter, which is created in initView, so initView must have run before this.
        mAppAdapter.setList(AeExporter.getInstance().getExportInfos());
        // Registered for export callbacks; the listener is removed in onDestroy.
        AeExporter.getInstance().addListener(this);
        checkToShowNoData();
    }

    @Override
    public void initView() {
        getStartEvent1(mDataBinding.flAd1);
        // Back clicks arrive in onClick, which filters fast repeats.
        mDataBinding.ivBack.setOnClickListener(this);
        mDataBinding.rvExported.setLayoutManager(new LinearLayoutManager(mContext));//初始化ui
        mAppAdapter = new AeExportedAppAdapter();
        // Only ivMore child clicks are registered, and onItemClickCallback checks that same id
        // before opening the menu.
        mAppAdapter.addChildClickViewIds(R.id.ivMore);
        mAppAdapter.setOnItemChildClickListener(this);
        mDataBinding.rvExported.setAdapter(mAppAdapter);
    }

    @Override
    public void onAddExportInfo(AeExportInfo info) {
        // Reloads the whole list from the exporter rather than inserting only the new item.
        mAppAdapter.setList(AeExporter.getInstance().getExportInfos());
        checkToShowNoData();
    }

    @Override
    public void onClick(View v) {
        // Clicks inside the fast-click window are dropped entirely, including those that would
        // reach super.onClick.
        if (!FastClickUtil.isFastClick()) {
            if (v.getId() == R.id.ivBack) {
                onBackPressed();
            } else {
                super.onClick(v);
            }
        }
    }

    @Override
    public void onDelExportInfo(AeExportInfo info) {
        // Removes the single item in place instead of reloading the list.
        mAppAdapter.remove(info);
        checkToShowNoData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AeExporter.getInstance().delListener(this);
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        if (view.getId() == R.id.ivMore) {
            showMoreMenu(view, mAppAdapter.getItem(position));
        }
    }

    @Override
    public int onCreate() {
        return R.layout.activity_exported;
    }
}
