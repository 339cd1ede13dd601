package com.zyyoona7.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Stand-in for the popup library's window: its content view, or the layout inflated in its
 * context; mFocusAndOutsideEnable lets a touch outside dismiss it.
 */
public class EasyPopup extends PopupWindow {
    /** yGravity of showAtAnchorView(): below the anchor; any other value shows it above. */
    public static final int BELOW = 2;
    /** xGravity of showAtAnchorView(): right edges aligned; any other value aligns the left edges. */
    public static final int ALIGN_RIGHT = 4;

    public Context mContext;
    public View mContentView;
    public int mLayoutId;
    public boolean mFocusAndOutsideEnable;

    public EasyPopup apply() {
        if (mContentView == null) mContentView = LayoutInflater.from(mContext).inflate(mLayoutId, null);
        setContentView(mContentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0));
        setFocusable(true);
        setOutsideTouchable(mFocusAndOutsideEnable);
        return this;
    }

    public <T extends View> T findViewById(int id) {
        return mContentView.findViewById(id);
    }

    public void showAtAnchorView(View anchor, int yGravity, int xGravity, int x, int y) {
        mContentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int offsetX = xGravity == ALIGN_RIGHT ? x + anchor.getWidth() - mContentView.getMeasuredWidth() : x;
        int offsetY = yGravity == BELOW ? y : y - anchor.getHeight() - mContentView.getMeasuredHeight();
        showAsDropDown(anchor, offsetX, offsetY, Gravity.START);
    }
}
