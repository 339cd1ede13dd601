package flc.ast.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import cszy.skxhs.sljdccs.R;

/**
 * Binding of layout activity_exported, written by hand: each field is the view of its id.
 */
public class ActivityExportedBinding {
    public final FrameLayout flAd1;
    public final View ivBack;
    public final RecyclerView rvExported;
    public final View tvEmpty;

    public ActivityExportedBinding(View root) {
        flAd1 = root.findViewById(R.id.flAd1);
        ivBack = root.findViewById(R.id.ivBack);
        rvExported = root.findViewById(R.id.rvExported);
        tvEmpty = root.findViewById(R.id.tvEmpty);
    }
}
