/*
 * Handles taps on rows of a RecyclerView list of AudioItems by starting, downloading or stopping
 * playback in the hosting TajweedSukoonActivity. The holder reads that activity from the adapter's
 * items field and the list from its context field. It then compares the tapped audio with the
 * adapter's auxData and selectedValue to choose a branch. Playback runs through the activity's
 * stopPlayback, playAudio and showPlayer, and a download goes through its view model and reports
 * back through an AudioDownloadCallback.
 */
package com.selsavel.android.muslimandquranpro.ui.tajweed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import storage.AudioFileUtils;
import app.bookmark.AndroidHelper;
import app.clicks.MixedContentAdapter;
import core.HomeUtils;
import androidx.core.content.ContextCompat;
import app.model.lesson.AudioItem;
import network.NetworkUtils;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.home.AudioDownloadCallback;

import java.util.List;

public final class TajweedItemViewHolder3 extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final AndroidHelper binding;
    public final MixedContentAdapter adapter;

    public TajweedItemViewHolder3(MixedContentAdapter adapter, AndroidHelper binding) {
        // The binding's first field is the row's root LinearLayout, which becomes itemView and
        // receives the click listener set below.
        super((LinearLayout) binding.first);
        this.adapter = adapter;
        this.binding = binding;
        this.itemView.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        // Taps are ignored while the adapter's items field is null.
        if ((TajweedSukoonActivity) this.adapter.items != null) {
            AudioItem clickedAudio = (AudioItem)((List) this.adapter.context).get(this.getAdapterPosition());
            boolean isDifferentAudio = true;
            // isDifferentAudio ends true when the tapped audio equals auxData or selectedValue,
            // and false when it matches neither. For example, tapping a third item makes
            // stopPlayback true and starts that item, while tapping the item held in auxData stops
            // playback.
            if (!clickedAudio.getAudio().equals(this.adapter.auxData) && !clickedAudio.getAudio().equals(this.adapter.selectedValue)) {
                isDifferentAudio = false;
            }
            boolean stopPlayback = !isDifferentAudio;
            TajweedSukoonActivity activity = (TajweedSukoonActivity) this.adapter.items;
            if (stopPlayback) {
                activity.stopPlayback(false);
                // A local copy plays at once from its path; otherwise the item is marked in the
                // lesson adapter and then fetched.
                if (AudioFileUtils.isDownloaded(activity.getApplicationContext(), clickedAudio.getAudio())) {
                    activity.playAudio(clickedAudio, AudioFileUtils.getLocalPath(activity.getApplicationContext(), clickedAudio.getAudio()));
                } else {
                    MixedContentAdapter contentAdapter = activity.lessonAdapter;
                    // Setting auxData and refreshing the whole list lets the rows reflect the
                    // pending item before the download is requested.
                    contentAdapter.auxData = clickedAudio.getAudio();
                    contentAdapter.notifyDataSetChanged();
                    if (NetworkUtils.isNetworkAvailable(activity)) {
                        // While downloading, the play button is disabled and the loading indicator
                        // is shown, and the player is opened first if it is not already showing.
                        activity.binding.play.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_play_filled_large));
                        activity.binding.play.setEnabled(false);
                        activity.binding.pgLoading.setVisibility(View.VISIBLE);
                        if (!activity.binding.player.isShown()) {
                            activity.showPlayer();
                        }
                        // Requests the audio name with .m4a appended, so name becomes name.m4a,
                        // and passes the result to an AudioDownloadCallback built with 22, the
                        // activity and the tapped item.
                        activity.viewModel.downloadAudio(clickedAudio.getAudio() + ".m4a").observe(activity, new AudioDownloadCallback(22, activity, clickedAudio));
                    } else {
                        // If the device is offline and no local copy exists, playback is stopped
                        // with true and an alert says that playing needs internet.
                        activity.stopPlayback(true);
                        HomeUtils.showDialogAlert(activity, activity.getString(R.string.error_play_no_internet), null);
                    }
                }
            } else {
                // Tapping the item that matches auxData or selectedValue stops playback instead of
                // restarting it.
                activity.stopPlayback(true);
            }
        }
    }
}
