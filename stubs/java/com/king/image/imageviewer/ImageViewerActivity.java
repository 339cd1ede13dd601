package com.king.image.imageviewer;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

/**
 * Stand-in for the image viewer: the picture of ImageViewerSpec's list at its position, through its
 * loader and in its theme; a tap closes it.
 */
public class ImageViewerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ImageViewerSpec viewer = ImageViewerSpec.INSTANCE;
        if (viewer.theme != 0) setTheme(viewer.theme);
        super.onCreate(savedInstanceState);
        ImageView imageView = new ImageView(this);
        if (viewer.sharedElement) imageView.setTransitionName("shared_element");
        viewer.imageLoader.load(viewer.data.get(viewer.position), imageView);
        imageView.setOnClickListener(v -> finishAfterTransition());
        setContentView(imageView);
    }
}
