/*
 * Reacts to the end of animations in PrayerSoundSettingFragment, with the type fixed at
 * construction deciding what is tidied up. Type 0 widens the sound list's divider and rebinds only
 * its last row. Any other type hides the player panel and resets its seek bar and time labels.
 */
package com.selsavel.android.muslimandquranpro.ui.prayer;

import android.view.View;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatSeekBar;

public final class PrayerSoundAnimationListener implements Animation.AnimationListener {
    // Selects which animation end this listener handles: 0 for the sound list, anything else for the player panel
    public final int type;
    public final PrayerSoundSettingFragment fragment;

    public PrayerSoundAnimationListener(PrayerSoundSettingFragment prayerSoundSettingFragment, int i) {
        this.type = i;
        this.fragment = prayerSoundSettingFragment;
    }

    private final void onEntryAnimation(Animation animation) {
    }

    private final void onExitAnimation(Animation animation) {
    }

    private final void onFadeAnimation(Animation animation) {
    }

    private final void onSlideAnimation(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        switch (this.type) {
            case 0:
                PrayerAdapter prayerAdapter = this.fragment.alarmSoundAdapter;
                // Only the last item is notified, so the new divider height is applied to that row
                // without rebinding the rest of the list.
                prayerAdapter.dividerHeight = 92.0f;
                prayerAdapter.notifyItemChanged(prayerAdapter.items.size() - 1);
                return;
            default:
                PrayerSoundSettingFragment prayerSoundSettingFragment = this.fragment;
                ((RelativeLayout) prayerSoundSettingFragment.binding.playerLayout).setVisibility(View.GONE);
                ((AppCompatSeekBar) prayerSoundSettingFragment.binding.seekBar).setProgress(0);
                ((AppCompatSeekBar) prayerSoundSettingFragment.binding.seekBar).setMax(100);
                prayerSoundSettingFragment.binding.elapsedText.setText("");
                prayerSoundSettingFragment.binding.durationText.setText("");
                return;
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
