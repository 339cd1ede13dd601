/*
 * Plays the file in the static sFilePath, which the caller sets before the start, in a full-screen
 * VideoView with the stock playback controls; playback begins once the view has prepared the file.
 */
package flc.ast.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

/**
 * Plays the video at sFilePath.
 */
public class SeeVideoActivity extends Activity {
    public static String sFilePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideoView videoView = new VideoView(this);
        setContentView(videoView);
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoPath(sFilePath);
        videoView.start();
    }
}
