package flc.ast;

import android.app.ProgressDialog;
import android.view.View;

import stark.common.basic.base.BaseNoModelActivity;
import stark.common.basic.event.EventStatProxy;

/**
 * Base of the app's activities: the stark activity base with a loading dialog and the ad and
 * statistics hook.
 */
public abstract class BaseAc<DB> extends BaseNoModelActivity<DB> {
    private ProgressDialog mDialog;

    public void showDialog(String text) {
        if (mDialog == null) {
            mDialog = new ProgressDialog(this);
            mDialog.setCancelable(false);
        }
        mDialog.setMessage(text);
        mDialog.show();
    }

    public void dismissDialog() {
        if (mDialog != null) mDialog.dismiss();
    }

    public void getStartEvent1(View container) {
        EventStatProxy.getInstance().statEvent1(this, container);
    }
}
