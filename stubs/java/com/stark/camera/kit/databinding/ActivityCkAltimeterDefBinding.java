/*
 * In this stub, each field is looked up by id under the given root, so an id that is missing from
 * the layout gives null.
 */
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
    public final CameraPreviewView ckPreview;
    public final View ckBack;
    public final ImageView ckStep;
    public final View ckMeasure;
    public final View ckHelp;
    public final View ckInputHeight;
    public final View ckType;
    public final TextView ckHeight;
    public final View ckInGround;
    public final View ckNotInGround;
    public final View ckPre;

    public ActivityCkAltimeterDefBinding(View root) {
        ckPreview = root.findViewById(R.id.ckPreview);
        ckBack = root.findViewById(R.id.ckBack);
        ckStep = root.findViewById(R.id.ckStep);
        ckMeasure = root.findViewById(R.id.ckMeasure);
        ckHelp = root.findViewById(R.id.ckHelp);
        ckInputHeight = root.findViewById(R.id.ckInputHeight);
        ckType = root.findViewById(R.id.ckType);
        ckHeight = root.findViewById(R.id.ckHeight);
        ckInGround = root.findViewById(R.id.ckInGround);
        ckNotInGround = root.findViewById(R.id.ckNotInGround);
        ckPre = root.findViewById(R.id.ckPre);
    }
}
