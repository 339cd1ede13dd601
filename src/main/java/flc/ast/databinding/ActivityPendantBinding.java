package flc.ast.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.camera.view.PreviewView;

import cszy.skxhs.sljdccs.R;

/**
 * Binding of layout activity_pendant, written by hand: each field is the view of its id.
 */
public class ActivityPendantBinding {
    public final View a;
    public final View b;
    public final View c;
    public final PreviewView d;
    public final TextView e;

    public ActivityPendantBinding(View root) {
        a = root.findViewById(R.id.tvBack);
        b = root.findViewById(R.id.vLine);
        c = root.findViewById(R.id.vWeight);
        d = root.findViewById(R.id.previewView);
        e = root.findViewById(R.id.tvTip);
    }
}
