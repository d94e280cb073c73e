/*
 * Handles clicks on the mood supplication settings screen with an action chosen at construction: 0
 * resets the seek bar to 16 and saves the settings object, 1 navigates to destination 0, 2 closes
 * the screen, and any other value opens the translation settings fragment.
 */
package app.mood;

import android.view.View;

import com.selsavel.android.muslimandquranpro.ui.moodSupplication.MoodSupplicationSettingFragment;
import com.selsavel.android.muslimandquranpro.ui.moodSupplication.TranslationSettingFragment;

public final class SettingsClickListener implements View.OnClickListener {
    public final int action;
    public final MoodSupplicationSettingFragment fragment;

    public SettingsClickListener(MoodSupplicationSettingFragment moodSupplicationSettingFragment, int i) {
        this.action = i;
        this.fragment = moodSupplicationSettingFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        if (i == 0) {
            MoodSupplicationSettingFragment moodSupplicationSettingFragment = this.fragment;
            moodSupplicationSettingFragment.binding.seekBar.setProgress(16);
            moodSupplicationSettingFragment.preferences.setMoodSupplicationSettings(moodSupplicationSettingFragment.settings);
        } else if (i == 1) {
            this.fragment.host.navigateTo(0);
        } else if (i != 2) {
            this.fragment.host.openFragment(new TranslationSettingFragment(), 0);
        } else {
            this.fragment.host.close();
        }
    }
}
