package com.stark.camera.kit.height;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the camera kit's altimeter. The accelerometer gives the aim angle below the
 * horizon. The phone stands at the person's height h; aiming at the ground under the object at
 * angle g gives its distance d = h / tan(g), and a point aimed at angle t stands at
 * h - d * tan(t).
 */
public class Altimeter implements SensorEventListener {
    private static Altimeter sInstance;

    private final List<OnHeightChangeListener> mHeightListeners = new ArrayList<>();
    private AltimeterType mType = AltimeterType.IN_GROUND;
    private AltimeterStep mStep = AltimeterStep.GROUND;
    private float mHumanHeight = 170;
    private Listener mListener;
    /**
     * Degrees below the horizon: 0 with the phone upright, positive with the camera looking down.
     */
    private float mPitch;
    private float mGroundPitch;
    private float mBottomPitch;

    public static synchronized Altimeter getInstance() {
        if (sInstance == null) sInstance = new Altimeter();
        return sInstance;
    }

    private SensorManager getSensorManager() {
        return (SensorManager) Utils.getApp().getSystemService(Context.SENSOR_SERVICE);
    }

    /**
     * Starting the sensor resets the step to GROUND without telling the listener.
     */
    public void startListenSensor() {
        SensorManager manager = getSensorManager();
        manager.registerListener(this, manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
        mStep = AltimeterStep.GROUND;
    }

    public void stopListenSensor() {
        getSensorManager().unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        mPitch = (float) Math.toDegrees(Math.atan2(event.values[2], event.values[1]));
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public AltimeterType getAltimeterType() {
        return mType;
    }

    public void setAltimeterType(AltimeterType type) {
        mType = type;
        setStep(AltimeterStep.GROUND);
    }

    public float getHumanHeight() {
        return mHumanHeight;
    }

    public void setHumanHeight(float humanHeight) {
        mHumanHeight = humanHeight;
        for (OnHeightChangeListener listener : new ArrayList<>(mHeightListeners)) listener.onHeightChanged(Math.round(humanHeight));
    }

    public void addHeightChangeListener(OnHeightChangeListener listener) {
        mHeightListeners.add(listener);
    }

    public void delHeightChangeListener(OnHeightChangeListener listener) {
        mHeightListeners.remove(listener);
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    /**
     * Each call reads the latest pitch. The TOP step reports the result and goes back to GROUND.
     * For example, with h = 170 and a ground pitch of 45°, d = 170, and aiming level (0°) gives a
     * height of 170. A ground pitch of 0 makes the distance infinite.
     */
    public void executeMeasure() {
        switch (mStep) {
            case GROUND:
                mGroundPitch = mPitch;
                setStep(mType == AltimeterType.IN_GROUND ? AltimeterStep.TOP : AltimeterStep.BOTTOM);
                break;
            case BOTTOM:
                mBottomPitch = mPitch;
                setStep(AltimeterStep.TOP);
                break;
            case TOP:
                double distance = mHumanHeight / Math.tan(Math.toRadians(mGroundPitch));
                double height = heightAt(distance, mPitch);
                if (mType == AltimeterType.NOT_IN_GROUND) height -= heightAt(distance, mBottomPitch);
                setStep(AltimeterStep.GROUND);
                if (mListener != null) mListener.onResult(new AltimeterRet((float) distance, (float) height));
                break;
        }
    }

    private double heightAt(double distance, float pitch) {
        return mHumanHeight - distance * Math.tan(Math.toRadians(pitch));
    }

    public void executePre() {
        if (mStep == AltimeterStep.TOP) {
            setStep(mType == AltimeterType.IN_GROUND ? AltimeterStep.GROUND : AltimeterStep.BOTTOM);
        } else if (mStep == AltimeterStep.BOTTOM) {
            setStep(AltimeterStep.GROUND);
        }
    }

    private void setStep(AltimeterStep step) {
        mStep = step;
        if (mListener != null) mListener.onStepChanged(step);
    }

    public interface OnHeightChangeListener {
        void onHeightChanged(int newHeight);
    }

    public interface Listener {
        void onStepChanged(@NonNull AltimeterStep step);

        void onResult(@NonNull AltimeterRet ret);
    }
}
