package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;

import cszy.skxhs.sljdccs.R;

/**
 * Binding of layout activity_flashlight, written by hand: each field is the view of its id.
 */
public class ActivityFlashlightBinding {
    public final View a;
    public final ImageView b;
    public final ImageView c;

    public ActivityFlashlightBinding(View root) {
        a = root.findViewById(R.id.tvBack);
        b = root.findViewById(R.id.ivLamp);
        c = root.findViewById(R.id.ivSwitch);
    }
}
