package flc.ast.databinding;

import android.view.View;
import android.widget.LinearLayout;

import cszy.skxhs.sljdccs.R;

/**
 * Binding of layout activity_home, written by hand: each field is the view of its id.
 */
public class ActivityHomeBinding {
    public final LinearLayout llFiles;
    public final LinearLayout llTools;

    public ActivityHomeBinding(View root) {
        llFiles = root.findViewById(R.id.llFiles);
        llTools = root.findViewById(R.id.llTools);
    }
}
