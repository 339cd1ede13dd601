/*
 * Looks up each view of activity_file_manage once, from the root passed in, and keeps it in a
 * final field; an id that the layout lacks leaves its field null. The constructor needs the
 * inflated root of that layout, because findViewById searches only the root and its descendants.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cszy.skxhs.sljdccs.R;

/**
 * Binding of layout activity_file_manage, written by hand: each field is the view of its id.
 */
public class ActivityFileManageBinding {
    public final View titleBar;
    public final View ivFileManageBack;
    /**
     * Typed TextView, like tvTitle, so callers can set its text without a cast.
     */
    public final TextView ivFileManageEdit;
    public final TextView tvTitle;
    public final View tvFileManageSelectAll;
    public final View tvFileManageCancel;
    public final View tvFileManageShare;
    public final View tvFileManageDelete;
    public final RecyclerView recyclerView;
    public final View layoutEmpty;
    public final View layoutBottom;

    public ActivityFileManageBinding(View root) {
        titleBar = root.findViewById(R.id.titleBar);
        ivFileManageBack = root.findViewById(R.id.ivFileManageBack);
        ivFileManageEdit = root.findViewById(R.id.ivFileManageEdit);
        tvTitle = root.findViewById(R.id.tvTitle);
        tvFileManageSelectAll = root.findViewById(R.id.tvFileManageSelectAll);
        tvFileManageCancel = root.findViewById(R.id.tvFileManageCancel);
        tvFileManageShare = root.findViewById(R.id.tvFileManageShare);
        tvFileManageDelete = root.findViewById(R.id.tvFileManageDelete);
        recyclerView = root.findViewById(R.id.recyclerView);
        layoutEmpty = root.findViewById(R.id.layoutEmpty);
        layoutBottom = root.findViewById(R.id.layoutBottom);
    }
}
