package com.selsavel.android.muslimandquranpro.ui;

import android.os.Bundle;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubePlayerView;

/**
 * Plays the YouTube video named by the "videoId" extra ("videoUrl" carries its page) in a
 * YouTube player view. The YouTube Android Player API is not served here; its stand-in shows an
 * empty view.
 */
public class VideoYoutubePlayerActivity extends YouTubeBaseActivity {
    public String videoId;
    public String videoUrl;
    public YouTubePlayerView playerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        videoId = getIntent().getStringExtra("videoId");
        videoUrl = getIntent().getStringExtra("videoUrl");
        playerView = new YouTubePlayerView(this);
        setContentView(playerView);
    }
}
