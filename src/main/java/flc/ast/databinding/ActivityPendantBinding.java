package flc.ast.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.camera.view.PreviewView;

import cszy.skxhs.sljdccs.R;

/**
 * Binding of layout activity_pendant, written by hand: each field is the view of its id.
 */
public class ActivityPendantBinding {
    public final View tvBack;
    public final View vLine;
    public final View vWeight;
    public final PreviewView previewView;
    public final TextView tvTip;

    public ActivityPendantBinding(View root) {
        tvBack = root.findViewById(R.id.tvBack);
        vLine = root.findViewById(R.id.vLine);
        vWeight = root.findViewById(R.id.vWeight);
        previewView = root.findViewById(R.id.previewView);
        tvTip = root.findViewById(R.id.tvTip);
    }
}
