/*
 * Resets an activity's audio player once an animation finishes. The listener holds one activity
 * and an integer screen code, and onAnimationEnd uses the code to pick which concrete activity
 * class to cast to and which of its bound views to change. Every branch does the same five steps
 * on that screen's own views: hide a container with GONE, set a seek bar's progress to 0 and its
 * max to 100, and empty two text views. The caller must pair each code with the matching activity,
 * because the cast fails otherwise. The start and repeat callbacks do nothing.
 */
package com.selsavel.android.muslimandquranpro.ui.tajweed;

import android.view.View;
import android.view.animation.Animation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSeekBar;

import com.selsavel.android.muslimandquranpro.ui.moodSupplication.MoodDuaActivity;
import com.selsavel.android.muslimandquranpro.ui.sixkalmas.KalimaContentActivity;

public final class AnimationEndResetListener implements Animation.AnimationListener {
    /**
     * Selects the switch branch in onAnimationEnd. The values 0 to 23 each map to one activity
     * class, and any other value, including negatives, falls to the default branch for
     * KalimaContentActivity.
     */
    public final int screenType;
    /**
     * Held as the general AppCompatActivity type and cast to the concrete class named by
     * screenType only when the animation ends. A mismatched pair throws ClassCastException at that
     * moment, not at construction.
     */
    public final AppCompatActivity activity;

    /**
     * Stores both values with no check, so a wrong pairing only shows up later, inside
     * onAnimationEnd.
     */
    public AnimationEndResetListener(AppCompatActivity activity, int screenType) {
        this.screenType = screenType;
        this.activity = activity;
    }


    /* Intentionally Empty */
    @Override
    public void onAnimationStart(Animation animation) {
    }

    // Hides the audio player and resets its seek bar and time labels on the given screen
    @Override
    public void onAnimationEnd(Animation animation) {
        // Each case returns right after its five steps, so no branch falls through into the next
        // one. In each case a local named activity shadows the field with the cast result.
        switch (screenType) {
            // The progress is set to 0 before the max is set to 100. The later setMax(100)
            // therefore leaves the bar at 0, and it is shown empty on a 0 to 100 scale.
            case 0: {
                // Here the binding fields tvFastingTitle and tvViewAllFasting are cast to
                // RelativeLayout and AppCompatSeekBar and used as the container and seek bar. If
                // the layout binds other view types to those fields, the casts throw
                // ClassCastException.
                TajweedCombinedLettersActivity activity = (TajweedCombinedLettersActivity) this.activity;
                ((RelativeLayout) activity.binding.tvFastingTitle).setVisibility(View.GONE);
                ((AppCompatSeekBar) activity.binding.tvViewAllFasting).setProgress(0);
                ((AppCompatSeekBar) activity.binding.tvViewAllFasting).setMax(100);
                activity.binding.tvFastingDate.setText("");
                activity.binding.tvFastingDuaArabic.setText("");
                return;
            }
            case 1: {
                // Unlike the other branches, this one reads its views from viewHolder rather than
                // binding. It casts each view to RelativeLayout, AppCompatSeekBar or TextView
                // before use.
                TajweedFathaActivity activity = (TajweedFathaActivity) this.activity;
                ((RelativeLayout) activity.viewHolder.topRightCorner).setVisibility(View.GONE);
                ((AppCompatSeekBar) activity.viewHolder.bottomRightSize).setProgress(0);
                ((AppCompatSeekBar) activity.viewHolder.bottomRightSize).setMax(100);
                ((TextView) activity.viewHolder.topEdge).setText("");
                ((TextView) activity.viewHolder.rightEdge).setText("");
                return;
            }
            case 2: {
                TajweedFathaPracticeActivity activity = (TajweedFathaPracticeActivity) this.activity;
                // GONE removes the player from layout as well as from sight, so the space it took
                // is freed for the rest of the screen; INVISIBLE would keep that space.
                activity.binding.player.setVisibility(View.GONE);
                activity.binding.seekBar.setProgress(0);
                activity.binding.seekBar.setMax(100);
                // Setting the empty string leaves both text views in place but blank until
                // something sets them again.
                activity.binding.tvDuration.setText("");
                activity.binding.tvPlayerTitle.setText("");
                return;
            }
            case 3: {
                TajweedHarakaatActivity activity = (TajweedHarakaatActivity) this.activity;
                activity.binding.playerLayout.setVisibility(View.GONE);
                ((AppCompatSeekBar) activity.binding.seekBar).setProgress(0);
                ((AppCompatSeekBar) activity.binding.seekBar).setMax(100);
                ((TextView) activity.binding.tvDuration).setText("");
                ((TextView) activity.binding.tvPlayerTitle).setText("");
                return;
            }
            case 4: {
                TajweedHuroofLeenActivity activity = (TajweedHuroofLeenActivity) this.activity;
                activity.binding.audioBar.setVisibility(View.GONE);
                activity.binding.audioSeekBar.setProgress(0);
                activity.binding.audioSeekBar.setMax(100);
                activity.binding.audioDurationText.setText("");
                activity.binding.audioTitleText.setText("");
                return;
            }
            case 5: {
                TajweedHuroofMuqattaatActivity activity = (TajweedHuroofMuqattaatActivity) this.activity;
                // Cases 5 and 16 touch identically named fields (rlRoot, seekBar, tvCurrent,
                // tvLabel4) but clear the two labels in opposite order. Both labels end up empty
                // either way, so the order does not change the result.
                activity.binding.rlRoot.setVisibility(View.GONE);
                activity.binding.seekBar.setProgress(0);
                activity.binding.seekBar.setMax(100);
                activity.binding.tvCurrent.setText("");
                activity.binding.tvLabel4.setText("");
                return;
            }
            case 6: {
                TajweedLettersInGroupActivity activity = (TajweedLettersInGroupActivity) this.activity;
                activity.binding.player.setVisibility(View.GONE);
                activity.binding.seekBar.setProgress(0);
                activity.binding.seekBar.setMax(100);
                activity.binding.tvDuration.setText("");
                activity.binding.tvPlayerTitle.setText("");
                return;
            }
            case 7: {
                TajweedLongVowelsActivity activity = (TajweedLongVowelsActivity) this.activity;
                activity.binding.audioPlayerLayout.setVisibility(View.GONE);
                ((AppCompatSeekBar) activity.binding.audioSeekBar).setProgress(0);
                ((AppCompatSeekBar) activity.binding.audioSeekBar).setMax(100);
                activity.binding.currentTimeText.setText("");
                activity.binding.totalTimeText.setText("");
                return;
            }
            case 8: {
                TajweedPracticeFromQuranActivity activity = (TajweedPracticeFromQuranActivity) this.activity;
                activity.binding.player.setVisibility(View.GONE);
                activity.binding.seekBar.setProgress(0);
                activity.binding.seekBar.setMax(100);
                // Cases 8 and 9 clear fields named nextTitleText and tvBack instead of duration
                // and title labels, with the same reset steps.
                activity.binding.nextTitleText.setText("");
                activity.binding.tvBack.setText("");
                return;
            }
            case 9: {
                TajweedPunctuationMarksActivity activity = (TajweedPunctuationMarksActivity) this.activity;
                activity.binding.player.setVisibility(View.GONE);
                activity.binding.seekBar.setProgress(0);
                activity.binding.seekBar.setMax(100);
                activity.binding.nextTitleText.setText("");
                activity.binding.tvBack.setText("");
                return;
            }
            case 10: {
                TajweedQalqalahActivity activity = (TajweedQalqalahActivity) this.activity;
                activity.binding.audioPlayerLayout.setVisibility(View.GONE);
                activity.binding.audioSeekBar.setProgress(0);
                activity.binding.audioSeekBar.setMax(100);
                activity.binding.currentTimeText.setText("");
                activity.binding.totalTimeText.setText("");
                return;
            }
            case 11: {
                // Casts contentContainer, sixthWidget and thirdItem to their concrete widget types
                // before use, while secondLabel is used as it is declared.
                TajweedRuleOfGhunnahActivity activity = (TajweedRuleOfGhunnahActivity) this.activity;
                ((RelativeLayout) activity.binding.contentContainer).setVisibility(View.GONE);
                ((AppCompatSeekBar) activity.binding.sixthWidget).setProgress(0);
                ((AppCompatSeekBar) activity.binding.sixthWidget).setMax(100);
                ((TextView) activity.binding.thirdItem).setText("");
                activity.binding.secondLabel.setText("");
                return;
            }
            case 12: {
                TajweedRuleOfLaamActivity activity = (TajweedRuleOfLaamActivity) this.activity;
                activity.binding.overlayPanel.setVisibility(View.GONE);
                activity.binding.seekSlider.setProgress(0);
                activity.binding.seekSlider.setMax(100);
                activity.binding.captionSeven.setText("");
                activity.binding.captionThree.setText("");
                return;
            }
            case 13: {
                TajweedRuleOfMaddActivity activity = (TajweedRuleOfMaddActivity) this.activity;
                activity.binding.audioPlayerLayout.setVisibility(View.GONE);
                ((AppCompatSeekBar) activity.binding.audioSeekBar).setProgress(0);
                ((AppCompatSeekBar) activity.binding.audioSeekBar).setMax(100);
                activity.binding.currentTimeText.setText("");
                activity.binding.totalTimeText.setText("");
                return;
            }
            case 14: {
                TajweedRuleOfNoonActivity activity = (TajweedRuleOfNoonActivity) this.activity;
                activity.binding.relativePanel.setVisibility(View.GONE);
                activity.binding.seekBarView.setProgress(0);
                activity.binding.seekBarView.setMax(100);
                activity.binding.labelSeven.setText("");
                activity.binding.labelThree.setText("");
                return;
            }
            case 15: {
                TajweedRuleOfRaaActivity activity = (TajweedRuleOfRaaActivity) this.activity;
                // Case 15 uses player and seekBar like several other cases, but clears labels
                // named playerTitle and durationText.
                activity.binding.player.setVisibility(View.GONE);
                activity.binding.seekBar.setProgress(0);
                activity.binding.seekBar.setMax(100);
                ((TextView) activity.binding.playerTitle).setText("");
                activity.binding.durationText.setText("");
                return;
            }
            case 16: {
                TajweedRuleOfTanweenActivity activity = (TajweedRuleOfTanweenActivity) this.activity;
                activity.binding.rlRoot.setVisibility(View.GONE);
                activity.binding.seekBar.setProgress(0);
                activity.binding.seekBar.setMax(100);
                activity.binding.tvLabel4.setText("");
                activity.binding.tvCurrent.setText("");
                return;
            }
            case 17: {
                TajweedShortFormActivity activity = (TajweedShortFormActivity) this.activity;
                activity.binding.rootRelative.setVisibility(View.GONE);
                activity.binding.seekBarView.setProgress(0);
                activity.binding.seekBarView.setMax(100);
                activity.binding.totalText.setText("");
                activity.binding.elapsedText.setText("");
                return;
            }
            case 18: {
                TajweedShortFormPracticeActivity activity = (TajweedShortFormPracticeActivity) this.activity;
                activity.binding.player.setVisibility(View.GONE);
                activity.binding.seekBar.setProgress(0);
                activity.binding.seekBar.setMax(100);
                activity.binding.tvDuration.setText("");
                activity.binding.tvPlayerTitle.setText("");
                return;
            }
            // Cases 2, 6, 18, 19, 20, 21 and 23 use the same field names (player, seekBar,
            // tvDuration and tvPlayerTitle), each on its own activity class.
            case 19: {
                TajweedSingleLettersActivity activity = (TajweedSingleLettersActivity) this.activity;
                activity.binding.player.setVisibility(View.GONE);
                activity.binding.seekBar.setProgress(0);
                activity.binding.seekBar.setMax(100);
                activity.binding.tvDuration.setText("");
                activity.binding.tvPlayerTitle.setText("");
                return;
            }
            case 20: {
                TajweedSingleLettersPracticeActivity activity = (TajweedSingleLettersPracticeActivity) this.activity;
                activity.binding.player.setVisibility(View.GONE);
                activity.binding.seekBar.setProgress(0);
                activity.binding.seekBar.setMax(100);
                activity.binding.tvDuration.setText("");
                activity.binding.tvPlayerTitle.setText("");
                return;
            }
            case 21: {
                TajweedSukoonActivity activity = (TajweedSukoonActivity) this.activity;
                activity.binding.player.setVisibility(View.GONE);
                activity.binding.seekBar.setProgress(0);
                activity.binding.seekBar.setMax(100);
                activity.binding.tvDuration.setText("");
                activity.binding.tvPlayerTitle.setText("");
                return;
            }
            case 22: {
                // The field named dividerFour is cast to RelativeLayout and hidden, and
                // dividerSeven is cast to TextView and cleared. These fields therefore act as the
                // player container and a label on this screen.
                TajweedSukoonPracticeActivity activity = (TajweedSukoonPracticeActivity) this.activity;
                ((RelativeLayout) activity.binding.dividerFour).setVisibility(View.GONE);
                activity.binding.seekBarHolder.setProgress(0);
                activity.binding.seekBarHolder.setMax(100);
                activity.binding.textTwo.setText("");
                ((TextView) activity.binding.dividerSeven).setText("");
                return;
            }
            case 23: {
                // Code 23 resets MoodDuaActivity, which is imported from the mood supplication
                // package rather than this one.
                MoodDuaActivity activity = (MoodDuaActivity) this.activity;
                activity.binding.player.setVisibility(View.GONE);
                activity.binding.seekBar.setProgress(0);
                activity.binding.seekBar.setMax(100);
                activity.binding.tvDuration.setText("");
                activity.binding.tvPlayerTitle.setText("");
                return;
            }
            // Reached for every code outside 0 to 23, so an unexpected screenType lands here. The
            // activity is then cast to KalimaContentActivity, which throws ClassCastException
            // unless it really is one.
            default: {
                KalimaContentActivity activity = (KalimaContentActivity) this.activity;
                activity.binding.playerLayout.setVisibility(View.GONE);
                activity.binding.seekBar.setProgress(0);
                activity.binding.seekBar.setMax(100);
                activity.binding.tvDuration.setText("");
                activity.binding.tvPlayerTitle.setText("");
                return;
            }
        }
    }

    /* Intentionally Empty */
    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
