/*
 * Lists previously saved edited pictures in a three-column grid and offers six editing tools plus
 * a delete-mode toggle. The record list is reloaded from the "work/img" folder by getData()
 * whenever the fragment resumes or becomes unhidden while visible. Tapping a record either asks to
 * delete it, when the adapter's isDeleteMode flag is on, or opens a swipeable full-screen viewer.
 * The tool tabs request media access first, then start SelectPicActivity with the chosen
 * PicEditType stored in a static field.
 */
package flc.ast.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PathUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.king.image.imageviewer.ImageViewerActivity;
import com.king.image.imageviewer.ImageViewerSpec;
import com.king.image.imageviewer.loader.ImageLoader;

import cszy.skxhs.sljdccs.R;

import flc.ast.PicEditType;
import flc.ast.activity.SelectPicActivity;
import flc.ast.adapter.PicEditRecordAdapter;
import flc.ast.databinding.FragmentPicToolsBinding;

import java.io.File;
import java.util.List;

import stark.common.basic.base.BaseNoModelFragment;
import stark.common.basic.base.GeneralEvtDialog;
import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.StkPermissionHelper;

public class PicToolsFragment extends BaseNoModelFragment<FragmentPicToolsBinding> {

    private PicEditRecordAdapter mPicEditRecordAdapter;
    /**
     * Last value passed to onHiddenChanged; it lets onResume skip reloading while the fragment is
     * hidden.
     */
    private boolean mHidden;

    @Override
    public int onCreate() {
        return R.layout.fragment_pic_tools;
    }

    @Override
    public int getPageType() {
        return 2;
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(mActivity, mDataBinding.flAd1);
        EventStatProxy.getInstance().statEvent5(mActivity, mDataBinding.flAd2);
        // Three columns per row, so a record's position maps to row position / 3.
        mDataBinding.rvRecords.setLayoutManager(new GridLayoutManager(mContext, 3));
        mPicEditRecordAdapter = new PicEditRecordAdapter();
        mDataBinding.rvRecords.setAdapter(mPicEditRecordAdapter);
        // Shown by the adapter when the list is empty; getData and removeRecord read this state to
        // hide the delete icon.
        mPicEditRecordAdapter.setEmptyView(R.layout.layout_no_data);
        mPicEditRecordAdapter.setOnItemClickListener(this);
        mDataBinding.clTab1.setOnClickListener(this);
        mDataBinding.clTab2.setOnClickListener(this);
        mDataBinding.clTab3.setOnClickListener(this);
        mDataBinding.clTab4.setOnClickListener(this);
        mDataBinding.clTab5.setOnClickListener(this);
        mDataBinding.clTab6.setOnClickListener(this);
        mDataBinding.ivDelete.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        ImageViewerSpec viewer = ImageViewerSpec.INSTANCE;
        // In delete mode, a tap confirms removal instead of opening the viewer.
        if (mPicEditRecordAdapter.isDeleteMode) {
            File file = mPicEditRecordAdapter.getItem(position);
            GeneralEvtDialog dialog = new GeneralEvtDialog.Builder(mActivity)
                    .content(getString(R.string.sure_del_this_record))
                    .rightBtnTextColor(Color.RED)
                    .rightBtnListener(v -> removeRecord(position, file, v))
                    .build();
            dialog.show();
        } else {
            // Configure the image viewer and open it at the clicked picture
            List<File> data = mPicEditRecordAdapter.getData();
            viewer.theme = R.style.ImageViewerTheme;
            viewer.offscreenPageLimit = 3;
            // The viewer pages through the whole record list, starting at the tapped index.
            viewer.data = data;
            viewer.sharedElement = true;
            viewer.position = position;
            viewer.imageLoader = new ImageLoader();
            Intent intent = new Intent(getContext(), ImageViewerActivity.class);
            FragmentActivity activity = getActivity();
            // A non-null view gives a shared-element transition tagged "shared_element"; otherwise
            // custom enter/exit animations are used.
            startActivity(intent,
                    (view != null ? ActivityOptionsCompat.makeSceneTransitionAnimation(activity, view, "shared_element")
                            : ActivityOptionsCompat.makeCustomAnimation(activity, R.anim.iv_anim_in, R.anim.iv_anim_out)).toBundle());
        }
    }

    private void removeRecord(int position, File file, View view) {
        // The item is removed from the list before its file is deleted, so the grid no longer
        // shows it even if deletion fails.
        mPicEditRecordAdapter.removeAt(position);
        FileUtils.delete(file.getPath());
        // Any deletion ends delete mode; the full refresh then redraws every cell out of delete
        // mode.
        mPicEditRecordAdapter.isDeleteMode = false;
        mPicEditRecordAdapter.notifyDataSetChanged();
        // Hides the delete toggle once no records remain.
        if (mPicEditRecordAdapter.hasEmptyView()) {
            mDataBinding.ivDelete.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClickCallback(@NonNull View view) {
        switch (view.getId()) {
            case R.id.clTab1 -> checkPermissions(PicEditType.CAI_JIAN);
            case R.id.clTab2 -> checkPermissions(PicEditType.TU_YA);
            case R.id.clTab3 -> checkPermissions(PicEditType.LV_JING);
            case R.id.clTab4 -> checkPermissions(PicEditType.XUAN_ZHUAN);
            case R.id.clTab5 -> checkPermissions(PicEditType.TIE_TU);
            case R.id.clTab6 -> checkPermissions(PicEditType.SE_DIAO);
            case R.id.ivDelete -> {
                // Flips the shared flag; notifyDataSetChanged makes every visible cell rebind in
                // the new mode.
                mPicEditRecordAdapter.isDeleteMode = !mPicEditRecordAdapter.isDeleteMode;
                mPicEditRecordAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 跳转选图页前检查媒体访问权限
     */
    private void checkPermissions(PicEditType type) {
        StkPermissionHelper.permission("stark.permission.ACCESS_IMAGE_VIDEO")
                .reqPermissionDesc(getString(R.string.pic_req_media_per_tip1))
                .callback(new StkPermissionHelper.ACallback() {
                    @Override
                    public void onGranted() {
                        // The type is set in a static field before the start, so SelectPicActivity
                        // can read it when it opens.
                        SelectPicActivity.sPicEdit = type;
                        startActivity(SelectPicActivity.class);
                    }
                })
                .request();
    }

    private void getData() {
        // Records are the files in "work/img" under the app's files folder.
        String dirPath = PathUtils.getFilesPathExternalFirst() + "/work/img";
        // The result replaces the adapter's whole list, so files added or removed elsewhere show
        // up on the next reload.
        List<File> fileList = FileUtils.listFilesInDir(dirPath);
        mPicEditRecordAdapter.setList(fileList);
        mDataBinding.ivDelete.setVisibility(mPicEditRecordAdapter.hasEmptyView() ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        mHidden = hidden;
        if (!mHidden) getData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs after returning from the editor or viewer, so new records appear
        // without a manual refresh.
        if (!mHidden) getData();
    }
}
