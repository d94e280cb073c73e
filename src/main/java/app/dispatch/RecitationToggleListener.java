/*
 * Checked-change handler for the recitation setting switches. Each change writes the new state
 * into the fragment's in-memory settings and then saves the whole settings object through the
 * fragment's preferences.
 */
package app.dispatch;

import android.widget.CompoundButton;

import com.selsavel.android.muslimandquranpro.ui.quranrecitation.RecitationPlayer;
import com.selsavel.android.muslimandquranpro.ui.quranrecitationsetting.RecitationSettingFragment;

public final class RecitationToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final int action;
    public final RecitationSettingFragment fragment;

    public RecitationToggleListener(RecitationSettingFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Action 0 is keep-screen-on, applied to the player at once and saved. Any other action
        // sets auto-scroll, which is only saved.
        if (action == 0) {
            fragment.settings.getRecitation().setScreenOn(isChecked);
            // The flag is set on the shared player from the fragment's activity before the save,
            // so it takes effect at once.
            RecitationPlayer.getInstance(fragment.activity).setKeepScreenOn(isChecked);
            fragment.preferences.saveSettings(fragment.settings);
        } else {
            // Nothing here notifies the player, so only the saved setting changes.
            fragment.settings.getRecitation().setAutoScroll(isChecked);
            fragment.preferences.saveSettings(fragment.settings);
        }
    }

}
