/*
 * Dispatches taps in HajjAndUmrahWebViewActivity by an action code: page steps, settings panels,
 * sharing the current image, dialogs, the map, the menu, text zoom reset and audio play/pause.
 * Each case reads or changes the activity's public fields directly and relies on those fields
 * being set. Codes 6 and 7 share one branch, and any code below 0 or above 13 goes to play/pause.
 */
package com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide;

import android.content.Intent;
import androidx.core.content.ContextCompat;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import com.selsavel.android.muslimandquranpro.R;

import java.io.File;

public final class HajjAndUmrahWebViewClickListener implements View.OnClickListener {

    public final int action;
    public final HajjAndUmrahWebViewActivity activity;

    public HajjAndUmrahWebViewClickListener(HajjAndUmrahWebViewActivity hajjAndUmrahWebViewActivity, int action) {
        this.action = action;
        this.activity = hajjAndUmrahWebViewActivity;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0: {
                // Next and previous pass currentPosition plus or minus one as a string to
                // loadPosition; at position 4 they request "5" and "3".
                HajjAndUmrahWebViewActivity.loadPosition(activity, String.valueOf(activity.currentPosition + 1));
                break;
            }
            case 1: {
                HajjAndUmrahWebViewActivity.loadPosition(activity, String.valueOf(activity.currentPosition - 1));
                break;
            }
            case 2: {
                HajjAndUmrahWebViewActivity.showSettings(activity, true);
                break;
            }
            case 3: {
                activity.volumeControlLayout.setVisibility(View.GONE);
                break;
            }
            case 4: {
                if (activity.canShare) {
                    // Cleared before sharing, so further taps do nothing until canShare is set
                    // back to true.
                    activity.canShare = false;
                    File myFile = new File(activity.imagePath);
                    // The authority string must match a FileProvider declared for the app, or
                    // getUriForFile throws IllegalArgumentException.
                    Uri uriToFile = FileProvider.getUriForFile(activity.context, "com.selsavel.android.muslimandquranpro.fileprovider", myFile);
                    Intent share = new Intent(Intent.ACTION_SEND);
                    // Lets the receiving app read the content URI without holding storage
                    // permission itself.
                    share.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    share.putExtra(Intent.EXTRA_STREAM, uriToFile);
                    share.setType("image/*");
                    activity.startActivity(share);
                }
                break;
            }
            case 5: {
                // Records in the saved settings that the zoom hint was shown, then hides it.
                activity.settings.setZoomGestureMessageDisplayed(true);
                activity.settingsStore.saveSettings(activity.settings);
                activity.zoomMessageLayout.setVisibility(View.GONE);
                break;
            }
            case 6:
            case 7: {
                activity.dialog.dismiss();
                break;
            }
            case 8: {
                HajjAndUmrahWebViewActivity.showCustomDialog(activity);
                break;
            }
            case 9: {
                activity.startActivity(
                        new Intent(activity, HajjAndUmrahMapsActivity.class)
                                .putExtra("latLong", activity.location.getLatLong())
                                .putExtra("mapIconKabah", activity.mapIconKabah)
                );
                break;
            }
            case 10: {
                // The button tint and isMenuOpen change together with the menu's visibility, so
                // the next tap takes the other branch.
                if(activity.isMenuOpen){
                    activity.menuButton.setBackgroundTintList(null);
                    activity.menuLayout.setVisibility(View.GONE);
                    activity.isMenuOpen = false;
                } else {
                    activity.menuButton.setBackgroundTintList(ContextCompat.getColorStateList(activity, R.color.light_grey_3));
                    activity.menuLayout.setVisibility(View.VISIBLE);
                    activity.isMenuOpen = true;
                }
                break;
            }
            case 11: {
                HajjAndUmrahWebViewActivity.showSettings(activity, false);
                break;
            }
            case 12: {
                // Always closes, matching the closed branch of case 10.
                activity.menuButton.setBackgroundTintList(null);
                activity.menuLayout.setVisibility(View.GONE);
                activity.isMenuOpen = false;
                break;
            }
            case 13: {
                activity.textZoom = 100;
                // The seek bar is offset by 50 from the zoom percent, so zoom 100 sits at progress
                // 50.
                activity.textZoomSeekBar.setProgress(100 - 50);
                activity.webView.getSettings().setTextZoom(activity.textZoom);
                break;
            }
            default: {
                // Arabic audio is checked first, so when both report playing only the Arabic
                // player is toggled; when neither does, the tap does nothing.
                if (activity.isArabicPlaying()) {
                    if (activity.audioPlayer.isPlaying()) {
                        if (this.activity.audioPlayer != null) {
                            activity.audioPlayer.pause();
                            // The icon is switched after each change to show the action the next
                            // tap will take.
                            activity.playPauseButton.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_play_round));
                        }
                    } else {
                        if (this.activity.audioPlayer != null) {
                            activity.audioPlayer.start();
                            activity.playPauseButton.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_pause_small));
                        }
                    }
                } else if (activity.isTranslationPlaying()) {
                    if (activity.translationAudioPlayer.isPlaying()) {
                        if (this.activity.translationAudioPlayer != null) {
                            activity.translationAudioPlayer.pause();
                            activity.playPauseButton.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_play_round));
                        }
                    } else {
                        if (this.activity.translationAudioPlayer != null) {
                            activity.translationAudioPlayer.start();
                            activity.playPauseButton.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_pause_small));
                        }
                    }
                }
                break;
            }
        }
    }
}
