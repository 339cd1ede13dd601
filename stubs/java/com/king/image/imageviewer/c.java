package com.king.image.imageviewer;

import java.util.List;

/**
 * Stand-in for the image viewer's settings, read by ImageViewerActivity: a the position to show,
 * b the pictures, c the loader, d whether it opens with a shared-element transition, e the
 * theme, f how many pictures beside the shown one a pager would keep loaded.
 */
public enum c {
    INSTANCE;

    public int a;
    public List<?> b;
    public com.king.image.imageviewer.loader.a c;
    public boolean d;
    public int e;
    public int f;
}
