package com.stark.camera.kit.height;

import android.app.AlertDialog;
import android.content.Context;
import android.text.InputType;
import android.widget.EditText;

import cszy.skxhs.sljdccs.R;

/**
 * Stand-in for the camera kit's height input: a number in centimetres that it sets on the
 * Altimeter; an empty or non-numeric entry changes nothing.
 */
public class AltimeterInputHeightDialog extends AlertDialog {

    public AltimeterInputHeightDialog(Context context) {
        super(context);
        EditText input = new EditText(context);
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        setTitle(R.string.ck_input_height);
        setView(input);
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), (d, which) -> {
            try {
                Altimeter.getInstance().setHumanHeight(Float.parseFloat(input.getText().toString()));
            } catch (NumberFormatException e) {
                // Not a number: the height stays.
            }
        });
        setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), (d, which) -> { });
    }
}
