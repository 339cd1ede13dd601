package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;

import cszy.skxhs.sljdccs.R;

/**
 * Binding of layout activity_flashlight, written by hand: each field is the view of its id.
 */
public class ActivityFlashlightBinding {
    public final View tvBack;
    public final ImageView ivLamp;
    public final ImageView ivSwitch;

    public ActivityFlashlightBinding(View root) {
        tvBack = root.findViewById(R.id.tvBack);
        ivLamp = root.findViewById(R.id.ivLamp);
        ivSwitch = root.findViewById(R.id.ivSwitch);
    }
}
