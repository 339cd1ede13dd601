package flc.ast.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import cszy.skxhs.sljdccs.R;

/**
 * Binding of layout fragment_pic_tools, written by hand: each field is the view of its id.
 */
public class FragmentPicToolsBinding {
    public final View a;
    public final View b;
    public final View c;
    public final View d;
    public final View e;
    public final View f;
    public final FrameLayout g;
    public final FrameLayout h;
    public final View i;
    public final RecyclerView j;

    public FragmentPicToolsBinding(View root) {
        a = root.findViewById(R.id.clTab1);
        b = root.findViewById(R.id.clTab2);
        c = root.findViewById(R.id.clTab3);
        d = root.findViewById(R.id.clTab4);
        e = root.findViewById(R.id.clTab5);
        f = root.findViewById(R.id.clTab6);
        g = root.findViewById(R.id.flAd1);
        h = root.findViewById(R.id.flAd2);
        i = root.findViewById(R.id.ivDelete);
        j = root.findViewById(R.id.rvRecords);
    }
}
