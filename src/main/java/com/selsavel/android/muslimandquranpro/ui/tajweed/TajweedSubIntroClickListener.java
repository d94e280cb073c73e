package com.selsavel.android.muslimandquranpro.ui.tajweed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import core.HomeUtils;
import storage.AudioFileUtils;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.model.tajweed.lesson6.TajweedLesson6Json;
import com.selsavel.android.muslimandquranpro.ui.home.AudioDownloadCallback;
import androidx.core.content.ContextCompat;
import app.model.lesson.Categories;
import network.NetworkUtils;

/**
 * Handles click listeners for different UI elements in the Tajweed Sub-Introduction Bottom Sheet.
 * Action 0 plays the audio of the selected category; every other action dismisses the sheet.
 */
public final class TajweedSubIntroClickListener implements View.OnClickListener {


    public final int action;
    public final TajweedSubIntroBottomSheet bottomSheet;

    public TajweedSubIntroClickListener(TajweedSubIntroBottomSheet bottomSheet, int actionType) {
        this.action = actionType;
        this.bottomSheet = bottomSheet;
    }

    @Override
    public final void onClick(View view) {
        switch(this.action) {
            case 0: // Play the category audio

                // The tap toggles: it starts playback only when audio is neither loading nor
                // playing, and otherwise stops it.
                if (!bottomSheet.isAudioLoaded && !bottomSheet.isPlaying) {
                    bottomSheet.stopPlayback(false);
                    Bundle arguments = bottomSheet.getArguments();  // Get the fragment arguments
                    // A missing category counts as 0. It is used as an index into the categories
                    // list and must be in range.
                    int category = arguments.getInt("category", 0);
                    String audioUrl = ((TajweedLesson6Json) arguments.getSerializable("lessonContent"))
                            .getCategories().get(category).getAudio();  // Retrieve the audio name of the category

                    // Check if the audio is cached locally
                    if (AudioFileUtils.isAudioCached(bottomSheet.context, audioUrl)) {
                        String audioPath = AudioFileUtils.getCachedAudioPath(bottomSheet.context, audioUrl);
                        bottomSheet.playAudio(audioPath);  // Play the cached audio
                    } else {

                        // If not cached, check if the network is available
                        bottomSheet.isAudioLoaded = true;
                        if (NetworkUtils.isNetworkAvailable(bottomSheet.context)) {
                            ImageView iconImage = (ImageView) bottomSheet.binding.previousButton;
                            int drawable = R.drawable.ic_verse_play;
                            Drawable drawable1 = ContextCompat.getDrawable(bottomSheet.context, drawable);
                            iconImage.setImageDrawable(drawable1);

                            ProgressBar profileImage = (ProgressBar) bottomSheet.binding.rootLayout;
                            profileImage.setVisibility(View.VISIBLE);

                            // Observe audio download result and handle playback
                            bottomSheet.viewModel.downloadAudio(audioUrl.concat(".m4a"))
                                    .observe(bottomSheet, new AudioDownloadCallback(21, bottomSheet, audioUrl));
                        } else {

                            // If no internet, stop playback and show an error
                            bottomSheet.stopPlayback(true);
                            Context context = bottomSheet.context;
                            String msg = bottomSheet.getString(R.string.error_play_no_internet);
                            RelativeLayout layout = (RelativeLayout) bottomSheet.binding.backButton;
                            // The no-internet alert is shown inside the sheet's primary layout.
                            HomeUtils.showDialogAlert(context, msg, layout);
                        }
                    }

                } else {
                    bottomSheet.stopPlayback(true);  // Stop playback if audio is loading or playing
                }
                break;

            case 1:
                bottomSheet.dismiss();
                break;

            // Every action other than 0 dismisses the sheet, the same as action 1.
            default:
                bottomSheet.dismiss();
                break;
        }
    }

}
