/*
 * Handles taps on a harakaat list row by deciding whether to stop, play a local file or download
 * the row's audio. The tapped AllElements item is read from the adapter's items at this holder's
 * position. Its audio name is compared with the adapter's selectedAudioUrl and imageDirectory to
 * tell a repeat tap from a new one. All player, panel and download work is delegated to
 * TajweedHarakaatActivity, which this code reaches through the adapter's activity field.
 */
package com.selsavel.android.muslimandquranpro.ui.tajweed;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import storage.AudioFileUtils;
import core.HomeUtils;
import androidx.core.content.ContextCompat;
import app.model.lesson.AllElements;
import network.NetworkUtils;
import viewbinding.DirectionStepBinding;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.home.AudioDownloadCallback;

public final class TajweedHarakaatViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final TajweedRuleAdapter adapter;
    public final DirectionStepBinding binding;

    public TajweedHarakaatViewHolder(@NonNull TajweedRuleAdapter adapter, @NonNull DirectionStepBinding binding) {
        super(binding.root);
        this.adapter = adapter;
        this.binding = binding;

        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

        TajweedRuleAdapter tajweedRuleAdapter = this.adapter;
        // The adapter's activity is cast to TajweedHarakaatActivity, and the tap is ignored while
        // it is null.
        if (((TajweedHarakaatActivity) tajweedRuleAdapter.activity) != null) {
            AllElements single=(AllElements) tajweedRuleAdapter.items
                    .get(getAdapterPosition());
            boolean isPlay = true;

            // A match with either field means the row's audio is already selected or playing, so
            // the tap stops it instead of restarting it.
            if(single.getAudio().equals(tajweedRuleAdapter.selectedAudioUrl) || single.getAudio().equals(tajweedRuleAdapter.imageDirectory))
            {
                isPlay = false;
            }

            TajweedHarakaatActivity activity = ((TajweedHarakaatActivity) tajweedRuleAdapter.activity);

            if (isPlay) {
                // The current playback is cleared with false before a new item starts, while the
                // repeat-tap path passes true.
                activity.resetPlayer(false);

            if (AudioFileUtils.isAudioDownloaded(activity.getApplicationContext(), single.getAudio())) {
                activity.playAudio(single, AudioFileUtils.getAudioFilePath(activity.getApplicationContext(), single.getAudio()));

            } else {

                // The selection is written to the activity's adapter and the list is redrawn
                // before the download, so the row shows as selected while it loads.
                TajweedRuleAdapter activityAdapter = activity.adapter;
                activityAdapter.selectedAudioUrl = (single.getAudio());
                activityAdapter.notifyDataSetChanged();

                if (NetworkUtils.isNetworkAvailable(activity)) {

                // The play control is disabled and the spinner is shown until the download
                // callback runs.
                activity.binding.playImage
                        .setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_play_filled_large));
                activity.binding.playImage.setEnabled(false);
                ((ProgressBar) (activity)
                        .binding.pgLoading).setVisibility(View.VISIBLE);

                if (!activity.binding.playerLayout.isShown()) {
                        activity.showAudioPanel();
                    }

                // The file is requested by the audio name plus ".m4a", and the result is observed
                // for the activity's lifecycle.
                activity.viewModel
                        .downloadAudio(single.getAudio() + ".m4a")
                        .observe(activity, new AudioDownloadCallback(6, activity, single));

                } else {

                // Without a network the player is reset, the selection is cleared and an
                // alert is shown.
                activity.resetPlayer(true);
                HomeUtils.showDialogAlert(activity,
                        activity.getString(R.string.error_play_no_internet), null);
                }

            }

            } else {
                activity.resetPlayer(true);
            }

        }

    }
}
