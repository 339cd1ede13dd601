package stark.common.basic.base;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

/**
 * Stand-in for the stark framework's prompt dialog: a title, a text and two buttons. Each button
 * dismisses the dialog and calls its listener; left defaults to cancel, right to confirm.
 */
public class GeneralEvtDialog extends AlertDialog {
    private Integer mRightBtnTextColor;

    private GeneralEvtDialog(Context context) {
        super(context);
    }

    private void setButton(int which, String text, View.OnClickListener listener) {
        setButton(which, text, (d, w) -> {
            if (listener != null) listener.onClick(getButton(which));
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mRightBtnTextColor != null) getButton(BUTTON_POSITIVE).setTextColor(mRightBtnTextColor);
    }

    public static class Builder {
        private final GeneralEvtDialog dialog;
        private String leftBtnText;
        private String rightBtnText;
        private View.OnClickListener leftBtnListener;
        private View.OnClickListener rightBtnListener;

        public Builder(Context context) {
            dialog = new GeneralEvtDialog(context);
            leftBtnText = context.getString(android.R.string.cancel);
            rightBtnText = context.getString(android.R.string.ok);
        }

        public Builder title(String title) {
            dialog.setTitle(title);
            return this;
        }

        public Builder content(String content) {
            dialog.setMessage(content);
            return this;
        }

        public Builder leftBtnText(String text) {
            leftBtnText = text;
            return this;
        }

        public Builder leftBtnListener(View.OnClickListener listener) {
            leftBtnListener = listener;
            return this;
        }

        public Builder rightBtnText(String text) {
            rightBtnText = text;
            return this;
        }

        public Builder rightBtnListener(View.OnClickListener listener) {
            rightBtnListener = listener;
            return this;
        }

        public Builder rightBtnTextColor(int color) {
            dialog.mRightBtnTextColor = color;
            return this;
        }

        public GeneralEvtDialog build() {
            dialog.setButton(BUTTON_NEGATIVE, leftBtnText, leftBtnListener);
            dialog.setButton(BUTTON_POSITIVE, rightBtnText, rightBtnListener);
            return dialog;
        }
    }
}
