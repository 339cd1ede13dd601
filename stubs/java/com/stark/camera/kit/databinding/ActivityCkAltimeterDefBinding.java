package com.stark.camera.kit.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.stark.camera.kit.CameraPreviewView;

import cszy.skxhs.sljdccs.R;

/**
 * Stand-in for the camera kit's binding of layout activity_ck_altimeter_def: each field is the view of its id.
 */
public class ActivityCkAltimeterDefBinding {
    public final CameraPreviewView a;
    public final View b;
    public final ImageView c;
    public final View d;
    public final View e;
    public final View f;
    public final View g;
    public final TextView h;
    public final View i;
    public final View j;
    public final View k;

    public ActivityCkAltimeterDefBinding(View root) {
        a = root.findViewById(R.id.ckPreview);
        b = root.findViewById(R.id.ckBack);
        c = root.findViewById(R.id.ckStep);
        d = root.findViewById(R.id.ckMeasure);
        e = root.findViewById(R.id.ckHelp);
        f = root.findViewById(R.id.ckInputHeight);
        g = root.findViewById(R.id.ckType);
        h = root.findViewById(R.id.ckHeight);
        i = root.findViewById(R.id.ckInGround);
        j = root.findViewById(R.id.ckNotInGround);
        k = root.findViewById(R.id.ckPre);
    }
}
