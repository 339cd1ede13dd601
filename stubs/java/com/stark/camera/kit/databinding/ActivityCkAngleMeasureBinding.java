package com.stark.camera.kit.databinding;

import android.view.View;
import android.widget.TextView;

import com.stark.camera.kit.CameraPreviewView;
import com.stark.camera.kit.angle.AngleView;

import cszy.skxhs.sljdccs.R;

/**
 * Stand-in for the camera kit's binding of layout activity_ck_angle_measure: each field is the view of its id.
 */
public class ActivityCkAngleMeasureBinding {
    public final AngleView a;
    public final View b;
    public final CameraPreviewView c;
    public final TextView d;
    public final TextView e;

    public ActivityCkAngleMeasureBinding(View root) {
        a = root.findViewById(R.id.ckAngleView);
        b = root.findViewById(R.id.ckCalibrate);
        c = root.findViewById(R.id.ckPreview);
        d = root.findViewById(R.id.ckAngles);
        e = root.findViewById(R.id.ckAngle);
    }
}
