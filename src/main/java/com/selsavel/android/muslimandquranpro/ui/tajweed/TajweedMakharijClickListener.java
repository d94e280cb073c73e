/*
 * Turns taps on the makharij lesson screen into actions on its activity, picked by the integer
 * code given at construction. Codes 0 to 3 and the default play fixed verse indexes. Code 8 opens
 * a sheet for the element at the adapter's selected position. Codes 9 and 10 act on the shared
 * player, on the progress handler and on the pending download call in TaggedAdapter.currentCall.
 * Code 9 switches to the selected element's own sound, playing a stored file or fetching it. Code
 * 10 toggles play and pause.
 */
package com.selsavel.android.muslimandquranpro.ui.tajweed;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.model.tajweed.lesson1.Elements;
import com.selsavel.android.muslimandquranpro.ui.home.AudioDownloadCallback;

import core.HomeUtils;
import app.bridge.TaggedAdapter;
import network.NetworkUtils;
import retrofit2.Call;
import storage.AudioFileUtils;

public final class TajweedMakharijClickListener implements View.OnClickListener {

    public final TajweedMakharijActivity activity;
    public final int action;

    public TajweedMakharijClickListener(TajweedMakharijActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action){
            case 0:
                // Taps map to verse indexes out of order: code 0 plays verse 4, codes 1 to 3 play
                // the same number, and the default plays verse 0.
                activity.playVerse(4);
                break;
            case 1:
                activity.playVerse(1);
                break;
            case 2:
                activity.playVerse(2);
                break;
            case 3:
                activity.playVerse(3);
                break;
            case 4:
                activity.onBackPressed();
                break;
            case 5:
                activity.onBackPressed();
                break;
            case 6:
                activity.loadLesson();
                break;
            case 7:
                activity.showIntroSheet();
                break;
            case 8:
                Bundle dataBundle = new Bundle();
                dataBundle.putSerializable("lesson",activity.lesson);
                dataBundle.putSerializable("lessonContent",activity.lessonContent);
                // elements.get throws if selectedPosition is outside the list, so the adapter's
                // selection must point at a loaded element.
                dataBundle.putSerializable("element",activity.elements.get(activity.elementAdapter.selectedPosition));
                DialogFragment morePlaySheet = new TajweedMakharijMoreSheet();
                morePlaySheet.setArguments(dataBundle);
                if (activity.getSupportFragmentManager().findFragmentByTag("TajweedMakharijMoreSheet") == null)
                    morePlaySheet.show(activity.getSupportFragmentManager(), "TajweedMakharijMoreSheet");
                break;
            case 9: {
                // cancel any audio download still running
                Call<?> runningCall = TaggedAdapter.currentCall;
                if (runningCall != null) {
                    runningCall.cancel();
                }
                // Removing every pending handler message stops the periodic progress updates
                // before the player is paused.
                if (activity.player.isPlaying()) {
                    activity.handler.removeCallbacksAndMessages(null);
                    activity.player.setPlayWhenReady(false);
                    ((ImageView) activity.binding.sixthSection).setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_verse_play));
                }
                final Elements element = activity.elements.get(activity.elementAdapter.selectedPosition);
                // The comparison runs before resetAudio, so it sees the names that were current
                // before this tap. A tap on the element whose sound is already current takes the
                // else branch below and ends with the play icon shown, with no reload.
                boolean sameSound = element.getAudio().equals(activity.currentVideo) || element.getAudio().equals(activity.currentAudio);
                activity.resetAudio();
                if (!sameSound) {
                    // A sound already on the device plays from its stored path at once. Otherwise
                    // it has to be fetched, which needs a network.
                    if (AudioFileUtils.isAudioDownloaded(activity.getApplicationContext(), element.getAudio())) {
                        activity.playAudio(element,AudioFileUtils.getAudioPath(activity.getApplicationContext(),element.getAudio()));
                    } else {
                        // The name is recorded before the download starts. A second tap on the
                        // same element during the fetch therefore compares equal above and stops
                        // instead of starting another download, unless something else has changed
                        // currentVideo meanwhile.
                        activity.currentVideo = element.getAudio();
                        if (NetworkUtils.isNetworkAvailable(activity)) {
                            ((ImageView) activity.binding.fifthSection).setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_play_filled_large));
                            ((ImageView) activity.binding.fifthSection).setEnabled(false);
                            ((ProgressBar) activity.binding.fourthSection).setVisibility(View.VISIBLE);
                            // The server file name is the audio name plus ".m4a". The result is
                            // observed with the activity as lifecycle owner, and
                            // AudioDownloadCallback gets code 11 and the element to play once the
                            // fetch finishes.
                            activity.getLessonViewModel().downloadAudio(element.getAudio() + ".m4a").observe(activity, new AudioDownloadCallback(11,activity,element));
                        } else {
                            activity.resetAudio();
                            HomeUtils.showDialogAlert(activity, activity.getString(R.string.error_play_no_internet), null);
                        }
                    }
                } else {
                    activity.showPlayIcon();
                }
                break;
            }
            case 10: {
                // The audio is reset and the play icon shown first, and any running download is
                // cancelled, before the toggle below acts on the player.
                activity.resetAudio();
                activity.showPlayIcon();
                // cancel any audio download still running
                Call<?> runningCall = TaggedAdapter.currentCall;
                if (runningCall != null) {
                    runningCall.cancel();
                }
                if (!activity.player.isPlaying()) {
                    activity.player.setPlayWhenReady(true);
                    // updateProgress runs at once so the display refreshes right away, then
                    // progressUpdater is scheduled 1000 ms later.
                    activity.updateProgress();
                    activity.handler.postDelayed(activity.progressUpdater, 1000);
                    ((ImageView) activity.binding.sixthSection).setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_verse_pause));
                } else {
                    activity.handler.removeCallbacksAndMessages(null);
                    activity.player.setPlayWhenReady(false);
                    ((ImageView) activity.binding.sixthSection).setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_verse_play));
                }
                break;
            }
            default:
                activity.playVerse(0);
        }
    }
}
