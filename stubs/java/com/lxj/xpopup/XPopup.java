package com.lxj.xpopup;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.impl.AttachListPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

/**
 * Stand-in for the popup library's builder. Its popup never dims nor blocks the screen behind
 * and is let go on dismissal, so the shadow, touch-through and destroy options need no work.
 */
public class XPopup {

    public static class Builder {
        private final Context context;
        private View atView;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder hasShadowBg(boolean hasShadowBg) {
            return this;
        }

        public Builder isTouchThrough(boolean isTouchThrough) {
            return this;
        }

        public Builder isDestroyOnDismiss(boolean isDestroyOnDismiss) {
            return this;
        }

        public Builder isCenterHorizontal(boolean isCenterHorizontal) {
            return this;
        }

        public Builder atView(View atView) {
            this.atView = atView;
            return this;
        }

        public AttachListPopupView asAttachList(String[] data, int[] iconIds, OnSelectListener listener) {
            return new AttachListPopupView(context, atView, data, iconIds, listener);
        }
    }
}
