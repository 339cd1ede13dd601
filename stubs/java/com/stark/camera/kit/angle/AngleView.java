package com.stark.camera.kit.angle;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the camera kit's angle view: a level line, and over it a line turned by the angle.
 */
public class AngleView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mAngle;

    public AngleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStrokeWidth(6);
    }

    /**
     * The angle in degrees; positive turns the line clockwise.
     */
    public void setAngle(float angle) {
        mAngle = angle;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        mPaint.setColor(Color.WHITE);
        canvas.drawLine(0, cy, getWidth(), cy, mPaint);
        canvas.save();
        canvas.rotate(mAngle, cx, cy);
        mPaint.setColor(Color.YELLOW);
        canvas.drawLine(0, cy, getWidth(), cy, mPaint);
        canvas.restore();
    }
}
