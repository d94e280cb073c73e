/*
 * Handles taps on the channel details screen, with one class serving two buttons: the index given
 * at construction picks between going back and opening the live video player. The player branch
 * depends on the activity's isLive, videoId and liveUrl fields, which have to be filled in before
 * the tap.
 */
package app.recordings;

import android.content.Intent;
import android.view.View;

import com.selsavel.android.muslimandquranpro.ui.VideoYoutubePlayerActivity;
import com.selsavel.android.muslimandquranpro.ui.islamicMedia.IslamicMediaChannelDetailsActivity;

public final class ChannelDetailsClickListener implements View.OnClickListener {
    public final int action;
    public final IslamicMediaChannelDetailsActivity activity;

    public ChannelDetailsClickListener(IslamicMediaChannelDetailsActivity activity, int index) {
        this.action = index;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Index 0 goes back, and any other index is treated as the play button.
        switch (this.action) {
            case 0:
                // unused static read
                int type = IslamicMediaChannelDetailsActivity.DEFAULT_VALUE;
                this.activity.onBackPressed();
                return;
            default:
                // Before a video has loaded, isLive is false and the tap does nothing, with no
                // message.
                if (activity.isLive) {
                    // The player receives videoId and liveUrl as the extras "videoId" and
                    // "videoUrl".
                    activity.startActivity(new Intent(activity, VideoYoutubePlayerActivity.class).putExtra("videoId", activity.videoId).putExtra("videoUrl", activity.liveUrl));
                    return;
                }
                return;
        }
    }
}
