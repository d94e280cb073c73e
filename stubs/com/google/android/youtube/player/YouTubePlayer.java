// Stand-in for the YouTube Android Player API (not served here): the player that a player view
// hands to its listener once it is initialised. The YouTube service app is not on the device, so
// the player plays nothing; its view keeps the video it was given.
package com.google.android.youtube.player;

public interface YouTubePlayer {
    void loadVideo(String videoId);

    interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);
    }
}
