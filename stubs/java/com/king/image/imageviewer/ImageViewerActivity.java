package com.king.image.imageviewer;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

/**
 * Stand-in for the image viewer: the picture of c.INSTANCE's list at its position, through its
 * loader and in its theme; a tap closes it.
 */
public class ImageViewerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        c viewer = c.INSTANCE;
        if (viewer.e != 0) setTheme(viewer.e);
        super.onCreate(savedInstanceState);
        ImageView imageView = new ImageView(this);
        if (viewer.d) imageView.setTransitionName("shared_element");
        viewer.c.load(viewer.b.get(viewer.a), imageView);
        imageView.setOnClickListener(v -> finishAfterTransition());
        setContentView(imageView);
    }
}
