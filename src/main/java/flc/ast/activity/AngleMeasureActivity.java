/*
 * Shows the device's tilt angle from accelerometer and magnetometer readings. Each sensor event
 * stores its latest values and recomputes the orientation. The result is pitch minus a calibration
 * offset, converted to degrees. Sensors are registered in onResume and released in onPause.
 * Calibrate stores the current pitch as the new zero.
 */
package flc.ast.activity;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.View;

import com.stark.camera.kit.databinding.ActivityCkAngleMeasureBinding;

import cszy.skxhs.sljdccs.R;

import flc.ast.BaseAc;

import java.text.DecimalFormat;

public class AngleMeasureActivity extends BaseAc<ActivityCkAngleMeasureBinding> {
    private SensorManager mSensorManager;
    /**
     * Held in radians, because it is subtracted from the raw pitch before the conversion to
     * degrees.
     */
    private float mDisDegree = 0;   // 与零度的角度差
    private float mDegree = 0;      // 实际方向与平面方向的角度

    /**
     * Both readings start as zero vectors, and calculateOrientation runs on every event even
     * before each sensor has reported once.
     */
    private float[] mAccelerometerValues = new float[3];
    private float[] mMagneticFieldValues = new float[3];
    private float[] mValues = new float[3];
    /**
     * 3x3 rotation and inclination matrices, filled by getRotationMatrix.
     */
    private float[] mInR = new float[9];
    private float[] mInclineMatrix = new float[9];

    /**
     * One decimal place plus a degree sign: for example, 12.34 formats as "12.3°".
     */
    private DecimalFormat mDecimalFormat = new DecimalFormat("#.#°");
    private SensorEventListener mSensorEventListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {

            int sensor_type = event.sensor.getType();

            if (sensor_type == Sensor.TYPE_ACCELEROMETER) {
                // An event from either sensor updates its half of the input and triggers a full
                // recompute.
                mAccelerometerValues = event.values;
            } else if (sensor_type == Sensor.TYPE_MAGNETIC_FIELD) {
                mMagneticFieldValues = event.values;
            }
            calculateOrientation();
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };


    private void calculateOrientation() {
        // getOrientation fills mValues with azimuth, pitch and roll in radians; only index 1,
        // pitch, is used.
        SensorManager.getRotationMatrix(mInR, mInclineMatrix, mAccelerometerValues, mMagneticFieldValues);
        SensorManager.getOrientation(mInR, mValues);
        // Example: pitch 0.5 rad with offset 0.1 gives toDegrees(0.4), about 22.9°.
        mDegree = (float) Math.toDegrees(mValues[1] - mDisDegree);
        // The angle view gets the signed value, and only the text labels use the absolute value.
        mDataBinding.ckAngleView.setAngle(mDegree);
        mDegree = Math.abs(mDegree);
        mDataBinding.ckAngle.setText(mDecimalFormat.format(mDegree));
        // Two lines, the angle and its complement: 30.0° yields "30.0°" and "60.0°".
        String txt = mDecimalFormat.format(mDegree) + "\n" + mDecimalFormat.format(90 - mDegree);
        mDataBinding.ckAngles.setText(txt);
    }

    private void clickCalibrate() {
        // The current raw pitch in radians becomes the zero, so later readings are measured
        // relative to it. The reset labels hold only until the next sensor event overwrites them.
        mDisDegree = mValues[1];
        mDataBinding.ckAngleView.setAngle(0);
        mDataBinding.ckAngles.setText("0.0°");
    }

    private void onCalibrateClick(View view) {
        clickCalibrate();
    }

    private void registerSensorListener() {
        // The null check prevents double registration. unregisterSensorListener clears the manager
        // so the next onResume registers again.
        if (mSensorManager == null) {
            //获取服务
            mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
            //给该服务注册相关的侦听器，否则我们无法收到传感器的相关信息。
            Sensor accelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            // 参数三，检测的精准度
            // SENSOR_DELAY_FASTEST 0毫秒
            // SENSOR_DELAY_GAME 20毫秒
            // SENSOR_DELAY_UI 60毫秒
            // SENSOR_DELAY_NORMAL 200毫秒
            mSensorManager.registerListener(mSensorEventListener, accelerometer, SensorManager.SENSOR_DELAY_GAME);
            // The magnetometer is registered at the slower UI rate, while the accelerometer uses
            // the GAME rate.
            Sensor magnetic = mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
            mSensorManager.registerListener(mSensorEventListener, magnetic, SensorManager.SENSOR_DELAY_UI);
        }
    }

    //卸载监听器
    private void unregisterSensorListener() {
        if (mSensorManager != null) {
            //注销
            mSensorManager.unregisterListener(mSensorEventListener);
            mSensorManager = null;
        }
    }
    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        mDataBinding.ckPreview.setLifecycleOwner(this);
        mDataBinding.ckCalibrate.setOnClickListener(v -> onCalibrateClick(v));
        mDataBinding.ckPreview.setRequestPermissions(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onResume, so sensors are active only while the screen is in the foreground.
        unregisterSensorListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        registerSensorListener();
    }

    @Override
    public int onCreate() {
        return R.layout.activity_ck_angle_measure;
    }
}
