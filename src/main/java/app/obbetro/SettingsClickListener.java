/*
 * Routes clicks on the obbetro settings screen by clickAction: 0 resets the seek bar and saves, 1
 * swaps in a new ObbetroBookFragment, 2 shows page 1, and any other value dismisses through the
 * parent listener.
 */
package app.obbetro;

import android.view.View;

import com.selsavel.android.muslimandquranpro.ui.tafseersetting.ObbetroBookFragment;
import com.selsavel.android.muslimandquranpro.ui.tafseersetting.ObbetroSettingsFragment;

public final class SettingsClickListener implements View.OnClickListener {
    public final ObbetroSettingsFragment fragment;
    public final int clickAction;

    public SettingsClickListener(ObbetroSettingsFragment fragment, int clickAction) {
        this.clickAction = clickAction;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ObbetroSettingsFragment fragment = this.fragment;
        switch (clickAction) {
            case 0:
                // When this changes the progress, the seek bar's change listener runs first, so
                // with FontSizeSeekListener attached the stored size becomes 12 before the save.
                fragment.binding.seekBar.setProgress(6);
                fragment.preferences.saveSettings(fragment.settings);
                break;
            case 1:
                fragment.parentListener.replaceFragment(new ObbetroBookFragment(), 1);
                break;
            case 2:
                fragment.parentListener.showPage(1);
                break;
            default:
                fragment.parentListener.onDismissed();
                break;
        }
    }
}
