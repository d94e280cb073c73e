/*
 * Handles the buttons of a TajweedMakharijMoreSheet, chosen by actionId: 0 toggles playback of the
 * sheet element's audio, and any other id dismisses the sheet. Play uses the downloaded file when
 * one exists. Otherwise it starts a download whose result goes to an AudioDownloadCallback, or
 * shows a no-internet alert when offline.
 */
package com.selsavel.android.muslimandquranpro.ui.tajweed;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.home.AudioDownloadCallback;

import core.HomeUtils;
import storage.AudioFileUtils;
import network.NetworkUtils;

public final class SheetButtonClickListener implements View.OnClickListener {
  public final TajweedMakharijMoreSheet sheet;
  public final int actionId;

  public SheetButtonClickListener(TajweedMakharijMoreSheet sheet, int actionId) {
    this.actionId = actionId;
    this.sheet = sheet;
  }

  @Override public final void onClick(View view) {
    switch (actionId) {
      case 0:
        // A tap while the sheet is preparing or playing goes to the else branch and stops
        // playback; otherwise stopPlayback(false) runs before a new start.
        if (!sheet.isPrepared && !sheet.isPlaying) {
          sheet.stopPlayback(false);
          String currentAudio = sheet.element.getAudio();
          if (AudioFileUtils.isAudioDownloaded(sheet.context, currentAudio)) {
            sheet.playAudio(AudioFileUtils.getAudioFilePath(sheet.context, currentAudio));
          } else {
            // isPrepared is set before the download begins, so a second tap during the download
            // fails the check above and stops instead of starting another download.
            sheet.isPrepared = true;
            if (NetworkUtils.isNetworkAvailable(sheet.context)) {
              sheet.binding.playIcon.setImageDrawable(ContextCompat.getDrawable(sheet.context,
                      R.drawable.ic_verse_play));
              sheet.binding.loader.setVisibility(View.VISIBLE);
              // The download name is the audio id plus ".m4a"; observing with the sheet as
              // LifecycleOwner ties the callback to the sheet's lifecycle.
              sheet.viewModel.downloadAudio(currentAudio + ".m4a").observe(sheet,
                      new AudioDownloadCallback(13, sheet, currentAudio));
            } else {
              sheet.stopPlayback(true);
              HomeUtils.showDialogAlert(sheet.context, sheet.getString(
                              R.string.error_play_no_internet),
                      sheet.binding.rootLayout);
            }
          }
        } else {
          sheet.stopPlayback(true);
        }
        break;
      default:
        sheet.dismiss();
        break;
    }
  }
}
