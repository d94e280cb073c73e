/*
 * Routes clicks on KalimaContentActivity's controls through one listener type, where the action
 * number given at construction selects the branch in onClick. Most branches read or change the
 * activity's shared state directly: currentIndex picks the kalima in getKalimaContents(), settings
 * decide what is shown, copied or translated, and the Arabic and translation players plus wakeLock
 * carry playback state. Translation toggles rewrite the current item and pass its old and new
 * '!'-joined forms to AudioFileUtils.updateSavedKalima before views are redrawn. Navigation,
 * sheets, clipboard copy and the greeting card share the same dispatch.
 */
package ui.kalima.listeners;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;

import core.HomeUtils;

import com.airbnb.lottie.LottieAnimationView;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.greetingCard.GreetingCardActivity;
import com.selsavel.android.muslimandquranpro.ui.sixkalmas.KalimaContentActivity;

import androidx.core.content.ContextCompat;
import java.util.Locale;
import audio.AudioFileUtils;

// OnClickListener operating within the KalimaContentActivity context, chosen by action
public final class KalimaActionClickListener implements View.OnClickListener {
    /**
     * Fixed per instance; each button gets its own listener, and any value outside 0 to 13 falls
     * to the default branch, which opens the settings sheet with true.
     */
    public final int action;
    public final KalimaContentActivity activity;

    public KalimaActionClickListener(KalimaContentActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                int indexOf = KalimaContentActivity.defaultIndex;
                activity.togglePlayPause();
                return;
            case 1:
                // Only the player the activity reports as paused is toggled, checking Arabic
                // before translation; if neither reports paused, no player changes but the wake
                // lock step below still runs against the current isAudioActive.
                if (activity.isArabicPaused()) {
                    // A playing player is paused and shows the play icon; otherwise it is started
                    // and shows the pause icon, so the button icon matches the new isAudioActive.
                    if (activity.getAudioPlayer() != null && activity.getAudioPlayer().isPlaying()) {
                        if (activity.getAudioPlayer() != null) {
                            activity.getAudioPlayer().pause();
                            activity.isAudioActive = false;
                            activity.binding.playButton.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_play_round));
                        }
                    } else if (activity.getAudioPlayer() != null) {
                        activity.getAudioPlayer().start();
                        activity.isAudioActive = true;
                        activity.binding.playButton.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_pause_small));
                    }
                } else if (activity.isTranslationPaused()) {
                    if (activity.translationPlayer != null && activity.translationPlayer.isPlaying()) {
                        if (activity.translationPlayer != null) {
                            activity.translationPlayer.pause();
                            activity.isAudioActive = false;
                            activity.binding.playButton.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_play_round));
                        }
                    } else if (activity.translationPlayer != null) {
                        activity.translationPlayer.start();
                        activity.isAudioActive = true;
                        activity.binding.playButton.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_pause_small));
                    }
                }
                // wakeLockHeld stops a second acquire or a release of a lock not held; the lock is
                // taken only when keep-screen-on is enabled, but released whenever audio becomes
                // inactive regardless of that setting.
                if (activity.isAudioActive) {
                    if (activity.settings.isKeepScreenOn() && !activity.wakeLockHeld) {
                        activity.wakeLock.acquire();
                        activity.wakeLockHeld = true;
                    }
                } else if (activity.wakeLockHeld) {
                    activity.wakeLock.release();
                    activity.wakeLockHeld = false;
                }
                return;
            case 2:
                // Index 5 is treated as the last kalima and 0 as the first, so next and previous
                // clicks at the ends do nothing; these pass true, while actions 11 and 12 make the
                // same moves with false.
                if (activity.currentIndex != 5) {
                    activity.playNext(true);
                }
                return;
            case 3:
                if (activity.currentIndex != 0) {
                    activity.playPrevious(true);
                }
                return;
            case 4:
                ((LottieAnimationView) activity.binding.lottieView).setVisibility(8);
                activity.binding.loader.setVisibility(8);
                activity.translateViewModel.cancel();
                return;
            case 5:
                activity.settingsSheet.hide();
                return;
            case 6:
                int indexOf2 = KalimaContentActivity.defaultIndex;
                // A null item and index -1 open the translation sheet without a target kalima,
                // unlike action 8, which passes the current one.
                activity.showTranslationSheet(null, -1);
                return;
            case 7:
                int indexOf3 = KalimaContentActivity.defaultIndex;
                activity.finish();
                return;
            case 8:
                // Action 8 does nothing unless translation display is on; otherwise it switches
                // between the stored alternate translation and the default one, or fetches or asks
                // for a new one.
                if (activity.settings.isTranslation()) {
                    KalimaItem2 kalimaItem2 = activity.getKalimaContents().get(activity.currentIndex);
                    // Turning the alternate off: the item is joined with '!' between its fields
                    // before and after the flag change, so both strings share one field order and
                    // differ only in showAlternate, letting updateSavedKalima match the old record
                    // and replace it with the new one.
                    if (kalimaItem2.showAlternate) {
                        String str = kalimaItem2.arabic + "!" + kalimaItem2.transliteration + "!" + kalimaItem2.translation + "!" + kalimaItem2.alternateTranslation + "!" + kalimaItem2.languageCode + "!" + kalimaItem2.showAlternate + "!" + kalimaItem2.flag + "!" + kalimaItem2.note;
                        kalimaItem2.showAlternate = false;
                        String str2 = kalimaItem2.arabic + "!" + kalimaItem2.transliteration + "!" + kalimaItem2.translation + "!" + kalimaItem2.alternateTranslation + "!" + kalimaItem2.languageCode + "!" + kalimaItem2.showAlternate + "!" + kalimaItem2.flag + "!" + kalimaItem2.note;

                        AudioFileUtils.updateSavedKalima(activity, str, str2);
                        // The same object is put back at currentIndex and the views are redrawn
                        // from it.
                        activity.getKalimaContents().set(activity.currentIndex, kalimaItem2);
                        activity.updateContentViews();
                    } else if (!activity.settings.getTranslationLanguage().isAppearPopup() && activity.settings.getTranslationLanguage().getCode() != null) {
                        // A missing or different languageCode means the stored alternate is not in
                        // the chosen language, so a fresh translation is requested; an empty
                        // source translation skips it with no message.
                        if (kalimaItem2.languageCode == null || !kalimaItem2.languageCode.equals(activity.settings.getTranslationLanguage().getCode())) {
                            if (!kalimaItem2.translation.isEmpty()) {
                                activity.translateKalima(kalimaItem2, (activity.settings.getTranslationLanguage().getCode() == null) ? Locale.getDefault().getLanguage().equals("en") ? "fr" : Locale.getDefault().getLanguage() : activity.settings.getTranslationLanguage().getCode(), activity.currentIndex);
                            }
                        } else {
                            // The stored alternate already matches the chosen language, so it is
                            // just switched on and the swap is saved the same way as above.
                            String str = kalimaItem2.arabic + "!" + kalimaItem2.transliteration + "!" + kalimaItem2.translation + "!" + kalimaItem2.alternateTranslation + "!" + kalimaItem2.languageCode  + "!" + kalimaItem2.showAlternate + "!" + kalimaItem2.flag + "!" + kalimaItem2.note;
                            kalimaItem2.showAlternate = true;
                            String str2 = kalimaItem2.arabic + "!" + kalimaItem2.transliteration + "!" + kalimaItem2.translation + "!" + kalimaItem2.alternateTranslation + "!" + kalimaItem2.languageCode  + "!" + kalimaItem2.showAlternate + "!" + kalimaItem2.flag + "!" + kalimaItem2.note;
                            AudioFileUtils.updateSavedKalima(activity, str, str2);
                            activity.getKalimaContents().set(activity.currentIndex, kalimaItem2);
                            activity.updateContentViews();
                        }
                    } else {
                        activity.showTranslationSheet(kalimaItem2, activity.currentIndex);
                    }
                }
                return;
            case 9:
                int indexOf4 = KalimaContentActivity.defaultIndex;
                // The copied text joins only the sections enabled in settings, each followed by a
                // blank line except the default translation, with '#' markers turned into spaces;
                // e.g. with Arabic and translation on: arabic, two newlines, translation.
                ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService("clipboard");
                StringBuilder sb = new StringBuilder();
                if (activity.settings.isArabic()) {
                    sb.append(activity.getKalimaContents().get(activity.currentIndex).arabic.replace('#', ' ')).append("\n\n");
                }
                if (activity.settings.isTransli()) {
                    sb.append(activity.getKalimaContents().get(activity.currentIndex).transliteration.replace('#', ' ')).append("\n\n");
                }
                if (activity.settings.isTranslation()) {
                    if (activity.getKalimaContents().get(activity.currentIndex).showAlternate) {
                        sb.append(activity.getKalimaContents().get(activity.currentIndex).alternateTranslation.replace('#', ' ')).append("\n\n");
                    } else {
                        sb.append(activity.getKalimaContents().get(activity.currentIndex).translation.replace('#', ' '));
                    }
                }
                ClipData clipData = ClipData.newPlainText("text", sb.toString());
                clipboardManager.setPrimaryClip(clipData);
                clipboardManager.setPrimaryClip(clipData);
                // Confirms the copy to the user once the clip is set.
                HomeUtils.showDialogAlert(activity,activity.getString(R.string.copied_to_clipboard),null);
                return;
            case 10:
                // Unlike the copy branch, the greeting card always gets Arabic, transliteration
                // and translation regardless of display settings, using the alternate when
                // showAlternate is set, and the reference wrapped in parentheses, e.g. X becomes
                // (X).
                String replace = activity.getKalimaContents().get(activity.currentIndex).arabic.replace('#', ' ');
                String replace2 = activity.getKalimaContents().get(activity.currentIndex).transliteration.replace('#', ' ');
                String replace3 = (activity.getKalimaContents().get(activity.currentIndex).showAlternate ? activity.getKalimaContents().get(activity.currentIndex).alternateTranslation : activity.getKalimaContents().get(activity.currentIndex).translation).replace('#', ' ');
                String str3 = "(" + activity.getKalimaContents().get(activity.currentIndex).reference + ")";
                activity.startActivity(new Intent(activity, GreetingCardActivity.class)
                        .putExtra("arabic", replace)
                        .putExtra("transliteration", replace2)
                        .putExtra("translation", replace3)
                        .putExtra("reference", str3));
                return;
            case 11:
                // Same end-of-list checks as actions 2 and 3, but playNext and playPrevious
                // receive false.
                if (activity.currentIndex != 5) {
                    activity.playNext(false);
                }
                return;
            case 12:
                if (activity.currentIndex != 0) {
                    activity.playPrevious(false);
                }
                return;
            case 13:
                int indexOf5 = KalimaContentActivity.defaultIndex;
                // Action 13 opens the settings sheet with false; every unlisted action reaches the
                // default branch, which passes true.
                activity.showSettingsSheet(false);
                return;
            default:
                int indexOf6 = KalimaContentActivity.defaultIndex;
                activity.showSettingsSheet(true);
                return;
        }
    }


}
