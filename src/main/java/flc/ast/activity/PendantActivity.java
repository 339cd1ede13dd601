/*
 * Shows a plumb line over the back-camera preview. Accelerometer x-axis readings, scaled by ten,
 * set a rotation angle. Each event animates two views from the previous angle to the new one. A
 * tip turns blue when the reading is within 2 of the offset and red otherwise. The sensor is
 * registered in initData and unregistered in onDestroy.
 */
package flc.ast.activity;

import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import androidx.annotation.NonNull;
import androidx.camera.core.CameraSelector;
import androidx.camera.view.PreviewView;

import com.stark.camera.kit.BaseCameraActivity;

import cszy.skxhs.sljdccs.R;

import flc.ast.databinding.ActivityPendantBinding;

import stark.common.basic.utils.StatusBarUtils;

public class PendantActivity extends BaseCameraActivity<ActivityPendantBinding> {
    private SensorManager mSensorManager;
    /**
     * The previous target angle, so each animation starts where the last one ended.
     */
    private float mFromDegrees = 0;
    // 头部偏移
    private int mOffset = 0;
    /**
     * The latest target angle, which is the x acceleration multiplied by -10.
     */
    private float mToDegrees;

    /**
     * The null check covers onDestroy running before initSensor has set the manager.
     */
    private void deInitSensor() {
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(mSensorEventListener);
        }
    }

    private void initSensor() {
        //传感器管理类，获取加速度传感器
        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        Sensor accelerometerSensor = mSensorManager.getDefaultSensor(
            Sensor.TYPE_ACCELEROMETER);
        mSensorManager.registerListener(mSensorEventListener, accelerometerSensor,
            SensorManager.SENSOR_DELAY_NORMAL);
    }

    private void onBackClick(View v) {
        finish();
    }

    /**
     * The window is strict on both ends: with offset 0, values -1, 0 and 1 count as vertical, but
     * ±2 does not.
     */
    private void setDegreesText(int degrees) {
        // 与偏移相差不足2度时视为垂直
        if (degrees > mOffset - 2 && degrees < mOffset + 2) {
            mDataBinding.tvTip.setText(R.string.pendant_correct_tip);
            mDataBinding.tvTip.setTextColor(Color.BLUE);
        } else {
            mDataBinding.tvTip.setText(R.string.pendant_no_correct_tip);
            mDataBinding.tvTip.setTextColor(Color.RED);
        }
    }

    private SensorEventListener mSensorEventListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                // Example: an x reading of 0.5 gives a target of -5.
                mToDegrees = -event.values[0] * 10;
                //偏移刻度
                int gKey = (int) -mToDegrees;
                setDegreesText(gKey);
                // Both ends of the rotation are shifted by mOffset, and the pivot is each view's
                // centre.
                RotateAnimation ra = new RotateAnimation(mFromDegrees + mOffset, mToDegrees + mOffset,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
                ra.setDuration(200);
                // Keeps the views at the end angle after the 200 ms animation instead of snapping
                // back.
                ra.setFillAfter(true);
                // One animation object drives both views, so the weight and the line swing
                // together.
                mDataBinding.vWeight.startAnimation(ra);
                mDataBinding.vLine.startAnimation(ra);
                mFromDegrees = mToDegrees;
            }

        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    };

    @Override
    public @NonNull
    PreviewView getPreviewView() {
        return mDataBinding.previewView;
    }

    @Override
    public int getLensFacing() {
        // The plumb line is drawn over the rear camera preview.
        return CameraSelector.LENS_FACING_BACK;
    }

    @Override
    public void initData() {
        mDataBinding.tvBack.setOnClickListener(v -> onBackClick(v));
        initSensor();
    }

    @Override
    public int onCreate() {
        // The status bar is made transparent with dark text before the layout id is returned.
        StatusBarUtils.setStatusBarTranslate(this);
        StatusBarUtils.setSystemStatusTextColor(true, this);
        return R.layout.activity_pendant;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        deInitSensor();
    }
}
