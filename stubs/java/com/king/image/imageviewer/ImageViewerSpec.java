package com.king.image.imageviewer;

import com.king.image.imageviewer.loader.ImageLoader;

import java.util.List;

/**
 * Stand-in for the image viewer's settings, read by ImageViewerActivity: the position to show,
 * the pictures, the loader, whether it opens with a shared-element transition, the theme, and how
 * many pictures beside the shown one a pager would keep loaded.
 */
public enum ImageViewerSpec {
    INSTANCE;

    public int position;
    public List<?> data;
    public ImageLoader imageLoader;
    public boolean sharedElement;
    public int theme;
    public int offscreenPageLimit;
}
