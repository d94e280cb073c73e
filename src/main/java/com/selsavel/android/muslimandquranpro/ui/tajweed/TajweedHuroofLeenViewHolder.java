/*
 * Turns a tap on a letter row into playback on the owning TajweedHuroofLeenActivity. The tapped
 * AllElements item's audio key is checked against the adapter's secondary and extra keys. A new
 * key stops current audio, then either plays the saved file or, when online, marks the row pending
 * and downloads the file for AudioDownloadCallback to finish.
 */
package com.selsavel.android.muslimandquranpro.ui.tajweed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.home.AudioDownloadCallback;

import storage.AudioFileUtils;
import androidx.core.content.ContextCompat;
import core.HomeUtils;
import app.model.lesson.AllElements;
import network.NetworkUtils;
import app.quran.ui.ItemHolder;

import java.util.List;

public final class TajweedHuroofLeenViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final TajweedAdapter adapter;
    public final ItemHolder binding;

    public TajweedHuroofLeenViewHolder(TajweedAdapter tajweedAdapter, ItemHolder itemHolder) {
        super((LinearLayout) itemHolder.primary);
        this.adapter = tajweedAdapter;
        this.binding = itemHolder;
        // Registers the holder itself, so a tap anywhere on the row reaches onClick.
        this.itemView.setOnClickListener(this);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        TajweedHuroofLeenActivity tajweedHuroofLeenActivity = (TajweedHuroofLeenActivity) this.adapter.owner;
        if (tajweedHuroofLeenActivity != null) {
            List list = (List) this.adapter.data;
            int adapterPosition = getAdapterPosition();
            // NO_POSITION comes back while the row is being removed or rebound, and indexing the
            // list with it would throw.
            if (adapterPosition == RecyclerView.NO_POSITION) {
                return;
            }
            AllElements elements = (AllElements) list.get(adapterPosition);
            TajweedHuroofLeenActivity tajweedHuroofLeenActivity2 = tajweedHuroofLeenActivity;
            TajweedAdapter currentAdapter = this.adapter;
            // a tap on the selected or playing item stops playback; any other item starts its audio
            if (!elements.getAudio().equals((String) currentAdapter.secondary) && !elements.getAudio().equals((String) currentAdapter.extra)) {
                // Current audio is halted before anything new starts, with false here rather than
                // the true used when playback simply ends.
                tajweedHuroofLeenActivity2.stopPlayback(false);
                if (AudioFileUtils.isAudioSaved(tajweedHuroofLeenActivity2.getApplicationContext(), elements.getAudio())) {
                    tajweedHuroofLeenActivity2.playAudio(elements, AudioFileUtils.getAudioPath(tajweedHuroofLeenActivity2.getApplicationContext(), elements.getAudio()));
                    return;
                }
                TajweedAdapter tajweedAdapter = tajweedHuroofLeenActivity2.contentAdapter;
                // Setting secondary to this key before the redraw lets the list show this row as
                // in progress, and it also makes a second tap on the same row stop playback.
                tajweedAdapter.secondary = elements.getAudio();
                tajweedAdapter.notifyDataSetChanged();
                if (!NetworkUtils.isOnline(tajweedHuroofLeenActivity2)) {
                    tajweedHuroofLeenActivity2.stopPlayback(true);
                    HomeUtils.showDialogAlert(tajweedHuroofLeenActivity2, tajweedHuroofLeenActivity2.getString(R.string.error_play_no_internet), null);
                    return;
                }
                // While the file downloads, the play button shows the play icon but is disabled,
                // and the progress bar is visible.
                tajweedHuroofLeenActivity2.binding.playButton.setImageDrawable(ContextCompat.getDrawable(tajweedHuroofLeenActivity2, R.drawable.ic_play_filled_large));
                tajweedHuroofLeenActivity2.binding.playButton.setEnabled(false);
                tajweedHuroofLeenActivity2.binding.progressBar.setVisibility(View.VISIBLE);
                if (!tajweedHuroofLeenActivity2.binding.audioBar.isShown()) {
                    tajweedHuroofLeenActivity2.showAudioBar();
                }
                // The requested file is the audio key plus .m4a, so a key k asks for k.m4a.
                // Observing with the activity ties the result to its lifecycle, and the callback
                // receives the item.
                tajweedHuroofLeenActivity2.viewModel.downloadAudio(elements.getAudio() + ".m4a").observe(tajweedHuroofLeenActivity2, new AudioDownloadCallback(7, tajweedHuroofLeenActivity2, elements));
                return;
            }
            tajweedHuroofLeenActivity2.stopPlayback(true);
        }
    }
}
