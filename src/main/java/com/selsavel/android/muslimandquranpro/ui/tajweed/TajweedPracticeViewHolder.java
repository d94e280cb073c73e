/*
 * Each row's click is handled by reading the shared fields of its TajweedAdapter. The owner is
 * cast to TajweedPracticeFromQuranActivity, the tapped item comes from data by adapter position,
 * and secondary and extra are compared with the item's audio. The activity then does the work
 * through stopPlayback, playAudio, showAudioPanel and its quiz view model's downloadAudio.
 * secondary is set and the list redrawn before the online check, so the offline branch calls
 * stopPlayback(true) after that mark is already in place.
 */
package com.selsavel.android.muslimandquranpro.ui.tajweed;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.home.AudioDownloadCallback;

import java.util.List;

import app.model.lesson.AudioItem;
import bindings.ContinuousBinding;
import core.HomeUtils;
import network.NetworkUtils;
import storage.AudioFileUtils;

/**
 * A row of the practice-from-Quran list (TajweedAdapter mode 1). A tap on the row that plays or
 * loads stops the player; a tap on another row plays its saved audio, or downloads it first
 * (AudioDownloadCallback kind 14 plays it when it has come).
 */
public final class TajweedPracticeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final TajweedAdapter adapter;
    public final ContinuousBinding binding;

    public TajweedPracticeViewHolder(TajweedAdapter adapter, ContinuousBinding binding) {
        super((ConstraintLayout) binding.root);
        this.adapter = adapter;
        this.binding = binding;
        // The whole row is the click target, and this holder is its only click handler.
        this.itemView.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        TajweedPracticeFromQuranActivity activity = (TajweedPracticeFromQuranActivity) this.adapter.owner;
        // Without an owning activity the tap is ignored.
        if (activity == null) {
            return;
        }
        AudioItem item = (AudioItem) ((List) this.adapter.data).get(getAdapterPosition());
        // A tap on the audio held in secondary or extra stops playback with true instead of
        // restarting it.
        if (item.getAudio().equals((String) this.adapter.secondary) || item.getAudio().equals((String) this.adapter.extra)) {
            activity.stopPlayback(true);
            return;
        }
        // Any other row first stops whatever is playing, with false, before its own audio is
        // played or fetched.
        activity.stopPlayback(false);
        if (AudioFileUtils.isAudioSaved(activity.getApplicationContext(), item.getAudio())) {
            activity.playAudio(item, AudioFileUtils.getAudioPath(activity.getApplicationContext(), item.getAudio()));
            return;
        }
        // The audio is stored before the fetch, so a second tap on this row while it loads takes
        // the stop branch above.
        this.adapter.secondary = item.getAudio();
        // The whole list is redrawn so every row sees the new value of secondary.
        this.adapter.notifyDataSetChanged();
        if (!NetworkUtils.isOnline(activity)) {
            activity.stopPlayback(true);
            HomeUtils.showDialogAlert(activity, activity.getString(R.string.error_play_no_internet), null);
            return;
        }
        activity.showAudioPanel();
        // The requested file is the audio name plus ".m4a", so "abc" fetches "abc.m4a". The
        // callback receives the activity and the item.
        activity.quiz.downloadAudio(item.getAudio() + ".m4a").observe(activity, new AudioDownloadCallback(14, activity, item));
    }
}
