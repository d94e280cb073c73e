/*
 * Reacts to the end of a view animation in the hadith reader, with the mode given at construction
 * choosing one of two jobs on the shared activity. Mode 0 resizes the content list's spacer to
 * suit whether the jump panel is visible. Any other mode resets and hides the progress panel and,
 * when the jump panel is shown, resets that panel's layout params.
 */
package app.hadith.content;

import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.selsavel.android.muslimandquranpro.ui.hadithcontent.HadithContentActivity;

import app.media.DimensionUtils;

public final class ExpandAnimationListener implements Animation.AnimationListener {

    /**
     * 0 selects the spacer update; every other value selects the progress reset.
     */
    public final int mode;
    public final HadithContentActivity activity;

    public ExpandAnimationListener(HadithContentActivity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {

        switch (mode) {
            case 0:

                // isShown also needs every ancestor to be visible, so a jump panel inside a hidden
                // parent gets the 92 spacer, not 164.
                if (((RelativeLayout) activity.binding.jumpPanel).isShown()) {
                    activity.contentAdapter.setSpacer(164f, true);

                } else {
                    activity.contentAdapter.setSpacer(92f, true);
                }

                break;
            default:

                // Progress goes back to 0 of 100 and both labels clear, so the next use starts
                // from an empty panel.
                activity.binding.progressView.setVisibility(View.GONE);
                ((AppCompatSeekBar) activity.binding.progressBar).setProgress(0);
                ((AppCompatSeekBar) activity.binding.progressBar).setMax(100);
                activity.binding.progressTitle.setText("");

                activity.binding.progressText.setText("");

                if (((RelativeLayout) activity.binding.jumpPanel).isShown()) {


                    LinearLayout.LayoutParams params =
                            new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT);

                    // Margins are 8dp on the left, right and bottom and 0 on top, each converted
                    // to pixels for the current display.
                    params.setMargins((int) DimensionUtils.dpToPx(activity, 8f), 0, (int) DimensionUtils.dpToPx(activity, 8f), (int) DimensionUtils.dpToPx(activity, 8f));

                    ((RelativeLayout) activity.binding.jumpPanel).setLayoutParams(params);

                }
                break;
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
