/*
 * Builds the launcher: a click on any child of llFiles or llTools reaches onClickCallback, which
 * turns the child's position into a file manager type or a tool screen. The picture tools fragment
 * fills flPicTools. The file manager reads its type from a static field, so that field is set just
 * before the screen starts.
 */
package flc.ast.activity;

import android.view.View;
import android.view.ViewGroup;

import cszy.skxhs.sljdccs.R;

import flc.ast.BaseAc;
import flc.ast.databinding.ActivityHomeBinding;
import flc.ast.fragment.PicToolsFragment;

/**
 * The launcher: six file manager entries (photos, videos, audio, apps, documents, zips, in the
 * order of fileManageType), the four tool screens, and the picture tools below.
 */
public class HomeActivity extends BaseAc<ActivityHomeBinding> {
    /**
     * Indexed by a child's position in llTools, so this order must match the order of that row's
     * children.
     */
    private static final Class<?>[] TOOLS = {AngleMeasureActivity.class, AltimeterDefActivity.class,
            FlashlightActivity.class, PendantActivity.class};

    @Override
    public int onCreate() {
        return R.layout.activity_home;
    }

    @Override
    public void initView() {
        for (ViewGroup row : new ViewGroup[]{mDataBinding.llFiles, mDataBinding.llTools}) {
            for (int i = 0; i < row.getChildCount(); i++) row.getChildAt(i).setOnClickListener(this);
        }
        // The fragment manager restores a fragment it already holds when the activity is
        // recreated, so adding only when none is found keeps a single copy in flPicTools.
        if (getSupportFragmentManager().findFragmentById(R.id.flPicTools) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.flPicTools, new PicToolsFragment()).commit();
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClickCallback(View v) {
        int index = mDataBinding.llFiles.indexOfChild(v);
        if (index >= 0) {
            // Types start at 1, so the third file entry, at index 2, opens type 3.
            FileManageActivity.fileManageType = index + 1;
            startActivity(FileManageActivity.class);
        } else {
            startActivity(TOOLS[mDataBinding.llTools.indexOfChild(v)]);
        }
    }
}
