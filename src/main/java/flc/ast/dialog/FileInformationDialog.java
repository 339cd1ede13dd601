/*
 * Shows facts about a file in a stock alert: setCurrentFile builds the message from the File's
 * name, path, formatted length and modification time. For a path that does not exist, File reports
 * length 0 and time 0. The only button just closes the dialog.
 */
package flc.ast.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.text.format.Formatter;

import com.blankj.utilcode.util.TimeUtils;

import cszy.skxhs.sljdccs.R;

import java.io.File;

/**
 * A file's name, path, size and last change.
 */
public class FileInformationDialog extends AlertDialog {

    public FileInformationDialog(Context context) {
        super(context);
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), (d, which) -> { });
    }

    public void setCurrentFile(String path) {
        File file = new File(path);
        setMessage(getContext().getString(R.string.file_info_fmt, file.getName(), file.getPath(),
                Formatter.formatFileSize(getContext(), file.length()), TimeUtils.millis2String(file.lastModified())));
    }
}
