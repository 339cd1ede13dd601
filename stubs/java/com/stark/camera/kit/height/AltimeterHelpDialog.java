package com.stark.camera.kit.height;

import android.app.AlertDialog;
import android.content.Context;

import cszy.skxhs.sljdccs.R;

/**
 * Stand-in for the camera kit's help dialog: how to measure.
 */
public class AltimeterHelpDialog extends AlertDialog {

    public AltimeterHelpDialog(Context context) {
        super(context);
        setTitle(R.string.ck_help);
        setMessage(context.getString(R.string.ck_help_text));
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), (d, which) -> { });
    }
}
