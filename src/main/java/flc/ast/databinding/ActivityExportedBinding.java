package flc.ast.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import cszy.skxhs.sljdccs.R;

/**
 * Binding of layout activity_exported, written by hand: each field is the view of its id.
 */
public class ActivityExportedBinding {
    public final FrameLayout a;
    public final View b;
    public final RecyclerView c;
    public final View d;

    public ActivityExportedBinding(View root) {
        a = root.findViewById(R.id.flAd1);
        b = root.findViewById(R.id.ivBack);
        c = root.findViewById(R.id.rvExported);
        d = root.findViewById(R.id.tvEmpty);
    }
}
