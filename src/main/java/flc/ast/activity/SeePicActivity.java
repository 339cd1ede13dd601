/*
 * Shows the decoded file full screen on black. The caller sets the static sFilePath first; a file
 * that cannot be decoded gives a null bitmap and leaves the view empty.
 */
package flc.ast.activity;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;

/**
 * Shows the picture at sFilePath.
 */
public class SeePicActivity extends Activity {
    public static String sFilePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView imageView = new ImageView(this);
        imageView.setBackgroundColor(Color.BLACK);
        imageView.setImageBitmap(BitmapFactory.decodeFile(sFilePath));
        setContentView(imageView);
    }
}
