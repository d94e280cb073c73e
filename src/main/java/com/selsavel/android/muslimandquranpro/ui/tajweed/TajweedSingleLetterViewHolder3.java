/*
 * Handles a tap on a tajweed letter row by playing, downloading or stopping that letter's audio in
 * the hosting practice activity. A letter with a local audio file plays at once. Otherwise the row
 * is marked as loading and the file is downloaded, or a no-internet dialog is shown when offline.
 */
package com.selsavel.android.muslimandquranpro.ui.tajweed;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.home.AudioDownloadCallback;

import app.clicks.MixedContentAdapter;
import app.ui.binding.ItemRowBinding;
import core.HomeUtils;
import storage.AudioFileUtils;
import content.model.Element;
import network.NetworkUtils;

public final class TajweedSingleLetterViewHolder3 extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final MixedContentAdapter adapter;
    public final ItemRowBinding binding;

    /**
     * Registers itself as the click listener for the whole row so that any tap reaches onClick.
     */
    public TajweedSingleLetterViewHolder3(MixedContentAdapter adapter, ItemRowBinding binding) {
        super(binding.rootLayout);

        this.adapter = adapter;
        this.binding = binding;

        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The context is cast to TajweedSingleLettersPracticeActivity below, so this holder only
        // works inside that activity.
        if (adapter.context != null) {
            Element item = (Element) ((List) adapter.items).get(getAdapterPosition());
            // A click on the letter that is already loading or playing only stops playback
            boolean isNew = !item.getAudio().equals(adapter.auxData) && !item.getAudio().equals(adapter.selectedValue);

            TajweedSingleLettersPracticeActivity activity = (TajweedSingleLettersPracticeActivity) adapter.context;
            getAdapterPosition();

            if (isNew) {
                // Any current playback is stopped before a different letter starts.
                activity.stopPlayback(false);

                if (AudioFileUtils.hasAudioFile(activity.getApplicationContext(), item.getAudio())) {
                    activity.playAudio(item, AudioFileUtils.getAudioFile(activity.getApplicationContext(), item.getAudio()));
                } else {
                    // Recording the audio name as auxData makes a second tap on this row count as
                    // not new. The full refresh lets the rows redraw from this value.
                    activity.adapter.auxData = item.getAudio();
                    activity.adapter.notifyDataSetChanged();

                    if (NetworkUtils.isNetworkAvailable(activity)) {
                        // The play button stays disabled and the spinner stays shown while the
                        // download runs.
                        activity.binding.play.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_play_filled_large));
                        activity.binding.play.setEnabled(false);
                        activity.binding.pgLoading.setVisibility(View.VISIBLE);

                        if (!activity.binding.player.isShown()) {
                            activity.showPlayer();
                        }

                        // The requested name is the audio name plus ".m4a", so "alif" becomes
                        // "alif.m4a". The result is observed for as long as the activity's
                        // lifecycle lasts.
                        activity.viewModel.downloadAudio(item.getAudio() +
                                ".m4a")
                                .observe(activity, new AudioDownloadCallback(20, activity, item));
                    } else {
                        activity.stopPlayback(true);
                        HomeUtils.showDialogAlert(activity, activity.getString(R.string.error_play_no_internet), null);
                    }
                }
            } else {
                activity.stopPlayback(true);
            }
        }
    }
}
