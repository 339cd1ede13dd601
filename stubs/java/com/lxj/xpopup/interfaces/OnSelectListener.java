package com.lxj.xpopup.interfaces;

/**
 * Stand-in for the popup library's list listener.
 */
public interface OnSelectListener {
    void onSelect(int position, String text);
}
