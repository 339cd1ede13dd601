package com.stark.camera.kit;

import androidx.annotation.NonNull;
import androidx.camera.view.PreviewView;

import stark.common.basic.base.BaseNoModelActivity;

/**
 * Stand-in for the camera kit's screen base: once the camera permission is granted it binds a
 * CameraX preview of getLensFacing() to getPreviewView(); without a camera it does nothing more.
 */
public abstract class BaseCameraActivity<DB> extends BaseNoModelActivity<DB> {

    @NonNull
    public abstract PreviewView getPreviewView();

    public abstract int getLensFacing();

    @Override
    public void initView() {
        CameraPreviewView.start(this, this, getPreviewView(), getLensFacing(), true);
    }
}
