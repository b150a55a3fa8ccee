/*
 * Shows the chapter name from the launching intent's "name" extra and streams the audio at its
 * "url" extra. The player is prepared asynchronously and starts itself from the prepared callback.
 * onDestroy releases it.
 */
package com.lanrazo.lanrazo.swahilichannel;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.TextView;

import java.io.IOException;

public class LiveStreamActivity extends Activity {

    /**
     * Package-visible so the tests can read its data source and playing state.
     */
    MediaPlayer player = new MediaPlayer();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView name = new TextView(this);
        name.setText(getIntent().getCharSequenceExtra("name"));
        setContentView(name);
        try {
            player.setDataSource(getIntent().getCharSequenceExtra("url").toString());
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            // Returns at once, so start has to wait for onPrepared rather than follow this call.
            player.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        player.release();
        super.onDestroy();
    }
}
