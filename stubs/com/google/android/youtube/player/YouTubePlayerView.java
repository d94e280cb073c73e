// Stand-in for the YouTube Android Player API (not served here): the player's view. The YouTube
// service app is not on the device, so it shows nothing; it keeps the video its player is given.
package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {
    /** The video that the player was last given to play. */
    public String videoId;

    public YouTubePlayerView(Context context) { super(context); }

    public YouTubePlayerView(Context context, AttributeSet attrs) { super(context, attrs); }

    /** Hands the listener this view's player at once (a new player, nothing restored). */
    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        listener.onInitializationSuccess(this, video -> videoId = video, false);
    }
}
