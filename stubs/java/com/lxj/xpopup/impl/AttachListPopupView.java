/*
 * Lays out one text row with its icon per data entry in a PopupWindow shown below the given view;
 * iconIds needs an entry for every row here.
 */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lxj.xpopup.interfaces.OnSelectListener;

/**
 * Stand-in for the popup library's list popup: a row a text with its icon, shown at the view;
 * a tap dismisses it and calls onSelect.
 */
public class AttachListPopupView extends PopupWindow {
    private final View mAtView;
    private final LinearLayout mList;

    public AttachListPopupView(Context context, View atView, String[] data, int[] iconIds, OnSelectListener listener) {
        super(context);
        mAtView = atView;
        mList = new LinearLayout(context);
        mList.setOrientation(LinearLayout.VERTICAL);
        mList.setBackgroundColor(Color.WHITE);
        for (int i = 0; i < data.length; i++) {
            TextView row = new TextView(context);
            row.setText(data[i]);
            row.setTextColor(Color.BLACK);
            row.setPadding(32, 24, 32, 24);
            row.setCompoundDrawablePadding(16);
            row.setCompoundDrawablesWithIntrinsicBounds(iconIds[i], 0, 0, 0);
            int position = i;
            row.setOnClickListener(v -> {
                dismiss();
                listener.onSelect(position, data[position]);
            });
            mList.addView(row);
        }
        setContentView(mList);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0));
        setFocusable(true);
        setOutsideTouchable(true);
    }

    public AttachListPopupView setContentGravity(int gravity) {
        mList.setGravity(gravity);
        return this;
    }

    public void show() {
        showAsDropDown(mAtView);
    }
}
