/*
 * In this stub, the preview binds to the lifecycle owner on the main thread once CameraX's
 * provider is ready, and only after the camera permission is held or granted. If the permission is
 * missing and requests are off, nothing is shown. Any bind failure is only logged.
 */
package com.stark.camera.kit;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.ListenableFuture;

import stark.common.basic.utils.StkPermissionHelper;

/**
 * Stand-in for the camera kit's preview view: a CameraX preview of the back camera, bound to the
 * given lifecycle owner. Without a camera it shows nothing.
 */
public class CameraPreviewView extends FrameLayout {
    private final PreviewView mPreviewView;
    private boolean mRequestPermissions = true;

    public CameraPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPreviewView = new PreviewView(context);
        addView(mPreviewView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setLifecycleOwner(LifecycleOwner owner) {
        post(() -> start(getContext(), owner, mPreviewView, CameraSelector.LENS_FACING_BACK, mRequestPermissions));
    }

    public void setRequestPermissions(boolean requestPermissions) {
        mRequestPermissions = requestPermissions;
    }

    public static void start(Context context, LifecycleOwner owner, PreviewView view, int lensFacing, boolean request) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            bindPreview(context, owner, view, lensFacing);
        } else if (request) {
            StkPermissionHelper.permission(Manifest.permission.CAMERA)
                    .callback(new StkPermissionHelper.ACallback() {
                        @Override
                        public void onGranted() {
                            bindPreview(context, owner, view, lensFacing);
                        }
                    })
                    .request();
        }
    }

    private static void bindPreview(Context context, LifecycleOwner owner, PreviewView view, int lensFacing) {
        ListenableFuture<ProcessCameraProvider> future = ProcessCameraProvider.getInstance(context);
        future.addListener(() -> {
            try {
                Preview preview = new Preview.Builder().build();
                preview.setSurfaceProvider(view.getSurfaceProvider());
                CameraSelector selector = new CameraSelector.Builder().requireLensFacing(lensFacing).build();
                future.get().bindToLifecycle(owner, selector, preview);
            } catch (Exception e) {
                // No such camera on this device, or CameraX could not start: no preview.
                Log.w("CameraPreviewView", "No camera preview", e);
            }
        }, ContextCompat.getMainExecutor(context));
    }
}
