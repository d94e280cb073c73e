/*
 * Handles the buttons of the tajweed intro bottom sheet, chosen by the action given at
 * construction: action 0 toggles the lesson's intro audio and any other value dismisses the sheet.
 * The audio file name comes from the serialized lesson content in the sheet's arguments, whose
 * model class depends on the lesson id. A file already stored on the device is played at once.
 * Otherwise the sheet is marked pending and, when the network is up, a download is started whose
 * result goes to an AudioDownloadCallback observed with the sheet as owner.
 */
package com.selsavel.android.muslimandquranpro.ui.tajweed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.model.tajweed.lesson1.TajweedLesson1Json;
import com.selsavel.android.muslimandquranpro.data.model.tajweed.lesson22.TajweedLesson22Json;
import com.selsavel.android.muslimandquranpro.data.model.tajweed.lesson3.TajweedLesson3Json;
import com.selsavel.android.muslimandquranpro.data.model.tajweed.lesson4.TajweedLesson4Json;
import com.selsavel.android.muslimandquranpro.data.model.tajweed.lesson5.TajweedLesson5Json;
import com.selsavel.android.muslimandquranpro.data.model.tajweed.lesson6.TajweedLesson6Json;
import com.selsavel.android.muslimandquranpro.data.model.tajweed.lesson8.TajweedLesson8Json;
import com.selsavel.android.muslimandquranpro.ui.home.AudioDownloadCallback;

import core.HomeUtils;
import storage.AudioFileUtils;
import network.NetworkUtils;
import androidx.core.content.ContextCompat;

public final class TajweedIntroClickListener implements View.OnClickListener {
    /**
     * Fixed for the listener's lifetime: 0 for the audio toggle, anything else for dismiss.
     */
    public final int action;
    public final TajweedIntroBottomSheet sheet;

    public TajweedIntroClickListener(TajweedIntroBottomSheet sheet, int action) {
        this.action = action;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        String audioFileName;
        switch (this.action) {
            case 0:


                TajweedIntroBottomSheet tajweedIntroSheet = this.sheet;

                // If "Playing" we will stop
                if (!tajweedIntroSheet.isAudioPending && !tajweedIntroSheet.isPlaying) {
                    // Idle case (neither pending nor playing): stopPlayback(false) resets the
                    // sheet, then the code falls through to load and start the audio.
                    tajweedIntroSheet.stopPlayback(false);
                } else {
                    // A click while a download is pending or audio is playing only stops it and
                    // returns, which makes the button a toggle.
                    tajweedIntroSheet.stopPlayback(true);
                    return;
                }

                // Get Json Lesson content to load audio file
                Bundle bundle = tajweedIntroSheet.getArguments();

                // The model class of the "lessonContent" extra depends on the lesson id, and
                // several ids share one class; for example ids 6, 7, 10, 11, 12 and 21 all use
                // TajweedLesson6Json. An id mapped to the wrong class fails with
                // ClassCastException at the cast.
                if (tajweedIntroSheet.lesson.getId() == 1) {
                    audioFileName = ((TajweedLesson1Json) bundle.getSerializable("lessonContent")).getAudio();
                } else if (tajweedIntroSheet.lesson.getId() == 3) {
                    audioFileName = ((TajweedLesson3Json) bundle.getSerializable("lessonContent")).getAudio();
                } else if (tajweedIntroSheet.lesson.getId() == 4) {
                    audioFileName = ((TajweedLesson4Json) bundle.getSerializable("lessonContent")).getAudio();
                } else if (tajweedIntroSheet.lesson.getId() == 5) {
                    audioFileName = ((TajweedLesson5Json) bundle.getSerializable("lessonContent")).getAudio();
                } else if (tajweedIntroSheet.lesson.getId() == 6 || tajweedIntroSheet.lesson.getId() == 7 || tajweedIntroSheet.lesson.getId() == 10 || tajweedIntroSheet.lesson.getId() == 11 || tajweedIntroSheet.lesson.getId() == 12 || tajweedIntroSheet.lesson.getId() == 21) {
                    audioFileName = ((TajweedLesson6Json) bundle.getSerializable("lessonContent")).getAudio();
                } else if (tajweedIntroSheet.lesson.getId() == 8 || tajweedIntroSheet.lesson.getId() == 13 || tajweedIntroSheet.lesson.getId() == 23) {
                    audioFileName = ((TajweedLesson8Json) bundle.getSerializable("lessonContent")).getAudio();
                } else if (tajweedIntroSheet.lesson.getId() == 22) {
                    audioFileName = ((TajweedLesson22Json) bundle.getSerializable("lessonContent")).getAudio();
                } else {
                    audioFileName = "";
                }

                // Check and play saved audio
                if (AudioFileUtils.isAudioDownloaded(tajweedIntroSheet.getAttachedContext(), audioFileName)) {
                    String audioFilePath = AudioFileUtils.getAudioFilePath(tajweedIntroSheet.getAttachedContext(), audioFileName);
                    tajweedIntroSheet.playAudio(audioFilePath);
                } else {
                    // Download the audio when online, otherwise show an error
                    tajweedIntroSheet.isAudioPending = true;
                    // The download request uses the name with the .m4a extension, while the
                    // stored-file lookup above and the callback get the bare name.
                    String audioFileNameWithExtension = audioFileName + ".m4a";

                    // isAudioPending, set just above, makes a second click during the download
                    // take the stop branch.
                    if (NetworkUtils.isNetworkAvailable(tajweedIntroSheet.getAttachedContext())) {
                        // Online: the play icon is shown together with the loading indicator while
                        // downloading, and the callback receives the bare file name.
                        tajweedIntroSheet.binding.imgAudio.setImageDrawable(ContextCompat.getDrawable(tajweedIntroSheet.getAttachedContext(), R.drawable.ic_verse_play));
                        tajweedIntroSheet.binding.audioLoading.setVisibility(View.VISIBLE);
                        tajweedIntroSheet.viewModel.downloadAudio(audioFileNameWithExtension)
                                .observe(tajweedIntroSheet, new AudioDownloadCallback(9, tajweedIntroSheet, audioFileName));
                    } else {
                        // Offline: playback state is reset with stopPlayback(true) before the
                        // no-internet alert is shown over the sheet's root view.
                        tajweedIntroSheet.stopPlayback(true);
                        Context context = tajweedIntroSheet.getAttachedContext();
                        RelativeLayout rootView = tajweedIntroSheet.binding.rootView;
                        HomeUtils.showDialogAlert(context, tajweedIntroSheet.getString(R.string.error_play_no_internet), rootView);
                    }
                }
                break;
            // Action 1 and every other value close the sheet.
            case 1:
            default:
                // Exit dialog
                this.sheet.dismiss();
        }
    }
}
