/*
 * Opens the channel details screen for one of two featured channels. Index 0 sends the first entry
 * of featuredChannels and any other index sends the second. The entry travels as a Serializable
 * "item" extra, so it must be Serializable for the cast to succeed.
 */
package app.recordings;

import android.content.Intent;
import android.view.View;

import com.selsavel.android.muslimandquranpro.ui.islamicMedia.IslamicMediaChannelDetailsActivity;
import com.selsavel.android.muslimandquranpro.ui.islamicMedia.LiveStreamingFragment;

import java.io.Serializable;

public final class LiveStreamingClickListener implements View.OnClickListener {
    public final int action;
    public final LiveStreamingFragment fragment;

    public LiveStreamingClickListener(LiveStreamingFragment fragment, int index) {
        this.action = index;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                LiveStreamingFragment fragment = this.fragment;
                fragment.startActivity(new Intent(fragment.attachedContext, IslamicMediaChannelDetailsActivity.class).putExtra("item", (Serializable) fragment.featuredChannels.get(0)));
                return;
            default:
                LiveStreamingFragment fragment2 = this.fragment;
                // Any index other than 0 reads entry 1, so this branch needs at least two featured
                // channels.
                fragment2.startActivity(new Intent(fragment2.attachedContext, IslamicMediaChannelDetailsActivity.class).putExtra("item", (Serializable) fragment2.featuredChannels.get(1)));
                return;
        }
    }
}
