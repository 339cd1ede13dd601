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
    public final AngleView ckAngleView;
    public final View ckCalibrate;
    public final CameraPreviewView ckPreview;
    public final TextView ckAngles;
    public final TextView ckAngle;

    public ActivityCkAngleMeasureBinding(View root) {
        ckAngleView = root.findViewById(R.id.ckAngleView);
        ckCalibrate = root.findViewById(R.id.ckCalibrate);
        ckPreview = root.findViewById(R.id.ckPreview);
        ckAngles = root.findViewById(R.id.ckAngles);
        ckAngle = root.findViewById(R.id.ckAngle);
    }
}
