/*
 * Toggles the device torch through CameraManager. isSwitch holds the last requested state, and two
 * images mirror it. Each click flips the flag, updates the images, then asks the camera service to
 * match. On a camera error or an empty camera list, state and images are reset to off. onDestroy
 * always requests the torch off.
 */
package flc.ast.activity;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.view.View;

import androidx.annotation.RequiresApi;

import cszy.skxhs.sljdccs.R;

import flc.ast.BaseAc;
import flc.ast.databinding.ActivityFlashlightBinding;

public class FlashlightActivity extends BaseAc<ActivityFlashlightBinding> {
    /**
     * True means the torch was last requested on.
     */
    private boolean isSwitch = false;
    private CameraManager mCamera;
    private String mCameraId;

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void flashOpenOrClose() {
        // The images and flag change before the torch call, so openSysLight may then revert them
        // to off if the call fails.
        if (isSwitch) {
            mDataBinding.ivLamp.setImageResource(R.drawable.deng2);
            mDataBinding.ivSwitch.setImageResource(R.drawable.guandeng1);
            isSwitch = false;
            openSysLight(isSwitch);
        } else {
            mDataBinding.ivLamp.setImageResource(R.drawable.deng1);
            mDataBinding.ivSwitch.setImageResource(R.drawable.kaideng1);
            isSwitch = true;
            openSysLight(isSwitch);
        }
    }

    private void onBackClick(View v) {
        finish();
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        mDataBinding.tvBack.setOnClickListener(v -> onBackClick(v));
        // ivSwitch clicks are handled in onClickCallback.
        mDataBinding.ivSwitch.setOnClickListener(this);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onClickCallback(View v) {
        if (v.getId() == R.id.ivSwitch) {
            flashOpenOrClose();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Turns the torch off whatever the current flag says.
        openSysLight(false);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public void openSysLight(boolean isOpen) {
        // The service and camera id are fetched again on every call.
        mCamera = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
        try {
            // Always uses the first camera id.
            mCameraId = mCamera.getCameraIdList()[0];
            // setTorchMode throws CameraAccessException when the camera is unavailable, and an
            // empty id list fails the [0] index; both cases are caught below.
            mCamera.setTorchMode(mCameraId, isOpen);
        } catch (CameraAccessException | ArrayIndexOutOfBoundsException e) {
            // The torch is off while the camera is held elsewhere or absent; the state follows.
            e.printStackTrace();
            isSwitch = false;
            mDataBinding.ivLamp.setImageResource(R.drawable.deng2);
            mDataBinding.ivSwitch.setImageResource(R.drawable.guandeng1);
        }
    }

    @Override
    public int onCreate() {
        return R.layout.activity_flashlight;
    }
}
