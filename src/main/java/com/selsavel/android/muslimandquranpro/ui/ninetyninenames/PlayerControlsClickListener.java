/*
 * Handles the player and layout buttons of the names screen, one listener per button chosen by an
 * action code, each acting directly on the activity's fields. Code 0 plays, pauses or first
 * downloads the selected recording. Codes 1 and 2 jump playback to the next or previous name by
 * summing the per-name durations in demarcations, and code 3 goes back. Code 4 opens the settings
 * sheet with the current player settings, while 5 and any other code switch the names list between
 * grid and list layout. isStopping and isPreparing act as guards, and code 0 finds the selected
 * recording at playlistItems index selectedSr - 1.
 */
package com.selsavel.android.muslimandquranpro.ui.ninetyninenames;

import android.os.Bundle;
import android.view.View;


import network.NetworkUtils;
import app.core.DialogUtils;
import androidx.core.content.ContextCompat;
import audio.AudioFileUtils;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.islamicPlaces.ResultObserver;

public final class PlayerControlsClickListener implements View.OnClickListener {
    public final NinetyNineNamesActivity activity;
    public final int action;

    public PlayerControlsClickListener(NinetyNineNamesActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        int i = 0;
        double currentMs = 0.0;
        NinetyNineNamesActivity activity = this.activity;
        switch (action) {
            case 0:
                // While isStopping is true (this branch sets it when a download starts), further
                // taps are ignored.
                if (!activity.isStopping) {
                    // Before a player is prepared, a tap works from the file. It plays the file if
                    // it is already saved, downloads it when online, and otherwise shows the
                    // no-internet dialog.
                    if (!activity.isPreparing) {
                        // selectedSr is one-based, so sr 1 reads playlistItems index 0.
                        if (AudioFileUtils.isAudioDownloaded(activity.context, activity.playlistItems.get(activity.playerSettings.getSelectedSr() - 1).text)) {
                            activity.playAudio(AudioFileUtils.getAudioFile(activity.context, activity.playlistItems.get(activity.playerSettings.getSelectedSr() - 1).text));
                        } else if (NetworkUtils.isNetworkAvailable(activity.context)) {
                            // During the download the button shows the play icon and is disabled,
                            // and a progress bar appears; ResultObserver with action 2 receives
                            // the download result.
                            activity.binding.playButton.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_play_round));
                            activity.binding.playButton.setEnabled(false);
                            activity.binding.progressBar.setVisibility(View.VISIBLE);
                            activity.isStopping = true;
                            String url = "https://cdn.names-audio.example/99_names/complete_audio/" + activity.playlistItems.get(activity.playerSettings.getSelectedSr() - 1).text;
                            activity.viewModel.downloadAudio(url).observe(activity, new ResultObserver(activity, 2));
                        } else {
                            DialogUtils.showDialogAlert(activity, activity.getString(R.string.no_internet_connection), null);
                        }
                    } else {
                        try {
                            // With a prepared player the tap toggles playback; before pausing,
                            // currentIndex is stepped back by one.
                            if (!activity.isPlaying) {
                                activity.startPlayback();
                            } else {
                                activity.currentIndex--;
                                activity.pausePlayback();
                            }
                        } catch (Exception e) {
                            // Playback errors are ignored.
                        }
                    }
                }
                break;

            case 1:
                // Works only while playing and before the last name; both skip buttons are
                // unclickable during the jump, and pending progress callbacks are removed first.
                if (activity.isPlaying && activity.currentIndex < activity.demarcationCount - 1) {
                    activity.binding.nextButton.setClickable(false);
                    activity.binding.previousButton.setClickable(false);
                    activity.progressHandler.removeCallbacksAndMessages(null);
                    activity.scrollToCurrentName();
                    int currentPos = activity.mediaPlayer.getCurrentPosition();
                    // demarcations holds seconds per name, so the start of name currentIndex is
                    // their sum times 1000. For example, {1.5, 2.0, 2.5} with currentIndex 2 gives
                    // 3500 ms, and the seek target below works out to that sum.
                    for (i = 0; i < activity.currentIndex; i++) {
                        currentMs += activity.demarcations[i] * 1000.0;
                    }
                    activity.mediaPlayer.seekTo((int) (currentMs - currentPos + currentPos));
                    activity.binding.nextButton.setClickable(true);
                    activity.binding.previousButton.setClickable(true);
                }
                break;

            case 2:
                // Needs currentIndex above 1 because it steps back two: from 4 it goes to 2 and
                // seeks to demarcations[0] plus demarcations[1], in milliseconds.
                if (activity.isPlaying && activity.currentIndex > 1) {
                    activity.binding.nextButton.setClickable(false);
                    activity.binding.previousButton.setClickable(false);
                    activity.progressHandler.removeCallbacksAndMessages(null);

                    activity.currentIndex -= 2;
                    activity.scrollToCurrentName();
                    for (i = 0; i < activity.currentIndex; i++) {
                        currentMs += activity.demarcations[i] * 1000.0;
                    }
                    activity.mediaPlayer.seekTo((int) currentMs);
                    activity.binding.nextButton.setClickable(true);
                    activity.binding.previousButton.setClickable(true);
                }
                break;

            case 3: {
                int defaultIndex = NinetyNineNamesActivity.DEFAULT_ITEM_INDEX;
                // The back button defers to the activity's own back handling.
                activity.onBackPressed();
                break;
            }

            case 4: {
                int defaultIndex = NinetyNineNamesActivity.DEFAULT_ITEM_INDEX;
                Bundle bundle = new Bundle();
                bundle.putBoolean("isKeepScreenOn", activity.playerSettings.isKeepScreenOn());
                bundle.putBoolean("isRepeatActive", activity.playerSettings.isRepeatActive());
                bundle.putBoolean("isAutoScroll", activity.playerSettings.isAutoScroll());
                bundle.putInt("selectedSr", activity.playerSettings.getSelectedSr());
                // Tells the sheet whether playback is running or a download is in progress.
                bundle.putBoolean("isMainPlayingOrLoading", activity.isPlaying || activity.isStopping || i != 0);
                // reciterItems goes into the Bundle as a Serializable.
                bundle.putSerializable("adapterItems", activity.reciterItems);
                AsmaAlHusnaSettingsBottomSheet bottomSheet = new AsmaAlHusnaSettingsBottomSheet();
                bottomSheet.setArguments(bundle);
                // The tag check stops a quick second tap from stacking another copy of the sheet.
                if (activity.getSupportFragmentManager().findFragmentByTag("AsmaAlHusnaSettingsBottomSheet") == null) {
                    bottomSheet.show(activity.getSupportFragmentManager(), "AsmaAlHusnaSettingsBottomSheet");
                }
                break;
            }

            case 5:
                // Grid mode swaps the layout manager and sets showDetails false so rows become
                // view type 1, then rebinds every row. The buttons flip so only listButton is
                // shown.
                activity.binding.recyclerView.setLayoutManager(activity.gridLayoutManager);
                activity.nameAdapter.showDetails = false;
                activity.nameAdapter.notifyDataSetChanged();
                activity.isGridMode = true;
                activity.binding.gridButton.setVisibility(View.GONE);
                activity.binding.listButton.setVisibility(View.VISIBLE);
                break;

            default:
                // List mode undoes grid mode: linear layout, view type 0 rows, and gridButton
                // shown again.
                activity.binding.recyclerView.setLayoutManager(activity.linearLayoutManager);
                activity.nameAdapter.showDetails = true;
                activity.nameAdapter.notifyDataSetChanged();
                activity.isGridMode = false;
                activity.binding.gridButton.setVisibility(View.VISIBLE);
                activity.binding.listButton.setVisibility(View.GONE);
                break;
        }
    }
}
