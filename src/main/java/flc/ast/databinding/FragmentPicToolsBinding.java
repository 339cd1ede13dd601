/*
 * Looks up the views of fragment_pic_tools from the given root into final fields, which are null
 * where an id is absent.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import cszy.skxhs.sljdccs.R;

/**
 * Binding of layout fragment_pic_tools, written by hand: each field is the view of its id.
 */
public class FragmentPicToolsBinding {
    /**
     * The six tabs follow PicEditType order: clTab1 is CAI_JIAN and clTab6 is SE_DIAO, as the tab
     * test checks.
     */
    public final View clTab1;
    public final View clTab2;
    public final View clTab3;
    public final View clTab4;
    public final View clTab5;
    public final View clTab6;
    public final FrameLayout flAd1;
    public final FrameLayout flAd2;
    /**
     * ivDelete and rvRecords belong to the list of saved edits: ivDelete switches delete mode over
     * the rows of rvRecords.
     */
    public final View ivDelete;
    public final RecyclerView rvRecords;

    public FragmentPicToolsBinding(View root) {
        clTab1 = root.findViewById(R.id.clTab1);
        clTab2 = root.findViewById(R.id.clTab2);
        clTab3 = root.findViewById(R.id.clTab3);
        clTab4 = root.findViewById(R.id.clTab4);
        clTab5 = root.findViewById(R.id.clTab5);
        clTab6 = root.findViewById(R.id.clTab6);
        flAd1 = root.findViewById(R.id.flAd1);
        flAd2 = root.findViewById(R.id.flAd2);
        ivDelete = root.findViewById(R.id.ivDelete);
        rvRecords = root.findViewById(R.id.rvRecords);
    }
}
