package stark.common.basic.base;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

/**
 * Stand-in for the stark framework's prompt dialog: a title, a text and two buttons. Each button
 * dismisses the dialog and calls its listener; left defaults to cancel, right to confirm.
 */
public class GeneralEvtDialog extends AlertDialog {
    private final Integer mRightBtnTextColor;

    private GeneralEvtDialog(Builder builder) {
        super(builder.context);
        mRightBtnTextColor = builder.rightBtnTextColor;
        setTitle(builder.title);
        setMessage(builder.content);
        setButton(BUTTON_NEGATIVE, builder.leftBtnText != null ? builder.leftBtnText
                : builder.context.getString(android.R.string.cancel), (d, which) -> onBtnClick(builder.leftBtnListener, which));
        setButton(BUTTON_POSITIVE, builder.rightBtnText != null ? builder.rightBtnText
                : builder.context.getString(android.R.string.ok), (d, which) -> onBtnClick(builder.rightBtnListener, which));
    }

    private void onBtnClick(View.OnClickListener listener, int which) {
        if (listener != null) listener.onClick(getButton(which));
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mRightBtnTextColor != null) getButton(BUTTON_POSITIVE).setTextColor(mRightBtnTextColor);
    }

    public static class Builder {
        private final Context context;
        private String title;
        private String content;
        private String leftBtnText;
        private String rightBtnText;
        private View.OnClickListener leftBtnListener;
        private View.OnClickListener rightBtnListener;
        private Integer rightBtnTextColor;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder content(String content) {
            this.content = content;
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
            rightBtnTextColor = color;
            return this;
        }

        public GeneralEvtDialog build() {
            return new GeneralEvtDialog(this);
        }
    }
}
