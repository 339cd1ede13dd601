package flc.ast.databinding;

import android.view.View;
import android.widget.LinearLayout;

import cszy.skxhs.sljdccs.R;

/**
 * Binding of layout activity_home, written by hand: each field is the view of its id.
 */
public class ActivityHomeBinding {
    public final LinearLayout a;
    public final LinearLayout b;

    public ActivityHomeBinding(View root) {
        a = root.findViewById(R.id.llFiles);
        b = root.findViewById(R.id.llTools);
    }
}
