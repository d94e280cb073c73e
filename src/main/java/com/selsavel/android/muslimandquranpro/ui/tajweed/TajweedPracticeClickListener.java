/*
 * Handles taps on rows in two audio practice lists. Action 0 treats the holder as a
 * TajweedGroupViewHolder on the practice-from-Quran screen, and every other action treats it as a
 * TajweedPunctuationViewHolder on the punctuation-marks screen. Both branches follow the same
 * path: find the tapped item, then compare its audio with the adapter's secondary and extra fields
 * to decide whether it is current. If it is current, playback stops and extra is cleared. If not,
 * a saved file plays directly, and otherwise the item is marked as secondary. With a network, the
 * button is disabled, a spinner shows, and a download is observed by AudioDownloadCallback.
 * Without one, playback stops and a no-internet alert appears.
 */
package com.selsavel.android.muslimandquranpro.ui.tajweed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.home.AudioDownloadCallback;

import core.HomeUtils;
import lessons.LessonElement;
import storage.AudioFileUtils;
import app.model.lesson.AudioItem;
import network.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

public final class TajweedPracticeClickListener implements View.OnClickListener {
    public final int action;
    public final RecyclerView.ViewHolder holder;

    public TajweedPracticeClickListener(RecyclerView.ViewHolder holder, int action) {
        this.action = action;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                TajweedGroupViewHolder lessonHolder = (TajweedGroupViewHolder) holder;
                TajweedAdapter adapter = lessonHolder.adapter;
                // A null owner makes the tap a no-op.
                if ((TajweedPracticeFromQuranActivity) adapter.owner != null) {
                    AudioItem item = ((List<AudioItem>) adapter.data).get(lessonHolder.getAdapterPosition());
                    // True when the item's audio equals secondary or extra, for example while its
                    // download is pending or its audio has been set as extra.
                    boolean isPlaying = !(!item.getAudio().equals(adapter.secondary) && !item.getAudio().equals(adapter.extra));
                    TajweedPracticeFromQuranActivity act = (TajweedPracticeFromQuranActivity) adapter.owner;
                    // This item's audio is not current, so whatever is playing is stopped first,
                    // then this item is played or fetched.
                    if (!isPlaying) {
                        act.stopPlayback(false);
                        if (AudioFileUtils.isAudioSaved(act.getApplicationContext(), item.getAudio())) {
                            act.playAudio(item, AudioFileUtils.getAudioFile(act.getApplicationContext(), item.getAudio()));
                        } else {
                            TajweedAdapter adapter1 = act.adapter;
                            // Setting secondary before the download lets the adapter redraw that
                            // row. Because isPlaying also checks secondary, a second tap while the
                            // download runs takes the stop branch.
                            adapter1.secondary = item.getAudio();
                            adapter1.notifyDataSetChanged();
                            if (NetworkUtils.isNetworkAvailable(act)) {
                                act.binding.playButton.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(act, R.drawable.ic_play_filled_large));
                                act.binding.playButton.setEnabled(false);
                                act.binding.loadingProgress.setVisibility(View.VISIBLE);
                                // The audio panel is opened only when the player view is not
                                // already shown.
                                if (!act.binding.player.isShown()) {
                                    act.showAudioPanel();
                                }
                                // The requested file name is the audio name plus ".m4a", and the
                                // result is observed with the activity as lifecycle owner. Tag 14
                                // selects this screen's handling in AudioDownloadCallback.
                                act.quiz.downloadAudio(item.getAudio() + ".m4a").observe(act, new AudioDownloadCallback(14, act, item));
                            } else {
                                act.stopPlayback(true);
                                HomeUtils.showDialogAlert(act, act.getString(R.string.error_play_no_internet), null);
                            }
                        }
                    } else {
                        // This item's audio is already current, so playback stops, extra is
                        // cleared to the empty string, and the list redraws.
                        act.stopPlayback(true);
                        TajweedAdapter adapter1 = act.adapter;
                        adapter1.extra = "";
                        adapter1.notifyDataSetChanged();
                    }
                }
                break;
            // Any action other than 0 is handled as a punctuation row; a holder of another type
            // fails the cast.
            default:
                TajweedPunctuationViewHolder punctuationHolder = (TajweedPunctuationViewHolder) holder;
                adapter = punctuationHolder.adapter;
                if ((TajweedPunctuationMarksActivity) adapter.owner != null) {
                    LessonElement item = ((ArrayList<LessonElement>) adapter.data).get(punctuationHolder.getAdapterPosition());
                    // Same check as the Quran branch: the item counts as current when its audio
                    // equals secondary or extra.
                    boolean isPlaying = !(!item.getAudio().equals(adapter.secondary) && !item.getAudio().equals(adapter.extra));
                    TajweedPunctuationMarksActivity act = (TajweedPunctuationMarksActivity) adapter.owner;
                    if (!isPlaying) {
                        act.stopPlayback(false);
                        if (AudioFileUtils.isAudioSaved(act.getApplicationContext(), item.getAudio())) {
                            act.playAudio(item, AudioFileUtils.getAudioFile(act.getApplicationContext(), item.getAudio()));
                        } else {
                            TajweedAdapter adapter1 = act.adapter;
                            adapter1.secondary = item.getAudio();
                            adapter1.notifyDataSetChanged();
                            if (NetworkUtils.isNetworkAvailable(act)) {
                                act.binding.playButton.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(act, R.drawable.ic_play_filled_large));
                                act.binding.playButton.setEnabled(false);
                                act.binding.loadingProgress.setVisibility(View.VISIBLE);
                                if (!act.binding.player.isShown()) {
                                    act.showPlayerPanel();
                                }
                                // Same download path as above, but through this activity's
                                // viewModel and with callback tag 15.
                                act.viewModel.downloadAudio(item.getAudio() + ".m4a").observe(act, new AudioDownloadCallback(15, act, item));
                            } else {
                                act.stopPlayback(true);
                                HomeUtils.showDialogAlert(act, act.getString(R.string.error_play_no_internet), null);
                            }
                        }
                    } else {
                        // This mirrors the Quran branch's stop path, clearing extra and redrawing
                        // the list.
                        act.stopPlayback(true);
                        TajweedAdapter adapter1 = act.adapter;
                        adapter1.extra = "";
                        adapter1.notifyDataSetChanged();
                    }
                }
                break;
        }
    }
}
