package com.selsavel.android.muslimandquranpro.ui;

import android.os.Bundle;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubePlayerView;
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences;

/**
 * Plays the YouTube video named by the "videoId" extra ("videoUrl" carries its page) in a
 * YouTube player view. The YouTube Android Player API is not served here; its stand-in shows an
 * empty view that keeps the video it is given.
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
        // The player, once initialised with the app's YouTube key, is handed the video to play.
        playerView.initialize(new AppSharedPreferences(this, 0).getYoutubeKey(), (provider, player, wasRestored) -> player.loadVideo(videoId));
    }
}
