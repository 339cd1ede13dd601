/*
 * In this stub, the result arrives as a serializable extra and shows in a single text view.
 */
package com.stark.camera.kit.height;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import cszy.skxhs.sljdccs.R;

/**
 * Stand-in for the camera kit's result screen: the distance and the height.
 */
public class AltimeterRetActivity extends Activity {
    private static final String EXTRA_RET = "ret";

    public static void showRet(Context context, AltimeterRet ret) {
        context.startActivity(new Intent(context, AltimeterRetActivity.class).putExtra(EXTRA_RET, ret));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AltimeterRet ret = (AltimeterRet) getIntent().getSerializableExtra(EXTRA_RET);
        TextView textView = new TextView(this);
        textView.setTextSize(24);
        textView.setPadding(48, 96, 48, 48);
        textView.setText(getString(R.string.ck_ret_fmt, ret.getDistance(), ret.getHeight()));
        setContentView(textView);
    }
}
