/*
 * Builds a one-button player by hand. The file at the static sAudioPath is loaded and prepared
 * synchronously in onCreate, the button switches between start and pause and swaps its label, and
 * the player is released when the screen is destroyed. The caller must set sAudioPath before
 * starting the activity.
 */
package flc.ast.activity;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.LinearLayout;

import cszy.skxhs.sljdccs.R;

import java.io.IOException;

/**
 * Plays the audio file at sAudioPath, with a play and pause button.
 */
public class SeeAudioActivity extends Activity {
    public static String sAudioPath;
    private final MediaPlayer mPlayer = new MediaPlayer();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button button = new Button(this);
        button.setText(R.string.play);
        button.setOnClickListener(v -> {
            if (mPlayer.isPlaying()) {
                mPlayer.pause();
                button.setText(R.string.play);
            } else {
                mPlayer.start();
                button.setText(R.string.pause);
            }
        });
        // If loading or preparing fails, the button is disabled, so start is never reached on a
        // player that was not prepared.
        try {
            mPlayer.setDataSource(sAudioPath);
            mPlayer.prepare();
        } catch (IOException e) {
            Log.w("SeeAudioActivity", "Cannot play " + sAudioPath, e);
            button.setEnabled(false);
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(48, 96, 48, 48);
        root.addView(button);
        setContentView(root);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPlayer.release();
    }
}
