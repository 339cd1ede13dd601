package com.zyyoona7.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Stand-in for the popup library's window (its served names differ): content view c, or layout d
 * inflated in context b; g lets a touch outside dismiss it.
 */
public class e extends PopupWindow {
    /** yGravity of g(): below the anchor; any other value shows it above. */
    public static final int BELOW = 2;
    /** xGravity of g(): right edges aligned; any other value aligns the left edges. */
    public static final int ALIGN_RIGHT = 4;

    public Context b;
    public View c;
    public int d;
    public boolean g;

    public e a() {
        if (c == null) c = LayoutInflater.from(b).inflate(d, null);
        setContentView(c);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0));
        setFocusable(true);
        setOutsideTouchable(g);
        return this;
    }

    public View e(int id) {
        return c.findViewById(id);
    }

    public void d() {
        dismiss();
    }

    public void g(View anchor, int yGravity, int xGravity, int x, int y) {
        c.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int offsetX = xGravity == ALIGN_RIGHT ? x + anchor.getWidth() - c.getMeasuredWidth() : x;
        int offsetY = yGravity == BELOW ? y : y - anchor.getHeight() - c.getMeasuredHeight();
        showAsDropDown(anchor, offsetX, offsetY, Gravity.START);
    }
}
