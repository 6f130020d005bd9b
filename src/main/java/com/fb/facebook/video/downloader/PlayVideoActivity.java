/*
 * Plays one video full screen. It reads the "dirPath" string extra from the launching intent and
 * parses it as a URI. It hands the URI to a VideoView with an attached MediaController and starts
 * playback at once, with no wait for a prepared callback.
 */
package com.fb.facebook.video.downloader;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;

import java.io.File;

public class PlayVideoActivity extends AppCompatActivity {
    File file;
    View view;

    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getSupportActionBar() returns null when the theme has no action bar, so the catch lets
        // the screen still open in that case.
        try {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getSupportActionBar().hide();
        } catch (Exception e) {
        }
        setContentView(R.layout.activity_play_video);



        // getIntent
        String dirPath = getIntent().getStringExtra("dirPath");
        VideoView videoView = findViewById(R.id.videoView1);

        MediaController mediacontroller = new MediaController(this);
        // Anchoring places the play, pause and seek controls over the video view.
        mediacontroller.setAnchorView(videoView);
        // The extra is used exactly as passed, so a plain file path parses into a URI that has no
        // scheme.
        Uri video = Uri.parse(dirPath);
        videoView.setMediaController(mediacontroller);
        videoView.setVideoURI(video);
        videoView.requestFocus();
        videoView.start();
    }

    public void makeTost(String s) {
        Toast.makeText(PlayVideoActivity.this, s, Toast.LENGTH_SHORT).show();
    }


}
