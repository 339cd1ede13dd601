package com.king.image.imageviewer.loader;

import android.graphics.BitmapFactory;
import android.widget.ImageView;

/**
 * Stand-in for the image viewer's loader: a File or a path into an ImageView.
 */
public class ImageLoader {

    public void load(Object item, ImageView view) {
        view.setImageBitmap(BitmapFactory.decodeFile(item.toString()));
    }
}
