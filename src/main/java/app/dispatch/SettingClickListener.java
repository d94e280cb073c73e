/*
 * Forwards a click to the settings fragment's listener, with the action number given at
 * construction choosing which listener call is made.
 */
package app.dispatch;

import android.view.View;

import com.selsavel.android.muslimandquranpro.ui.quranrecitationsetting.SettingListFragment;

public final class SettingClickListener implements View.OnClickListener {
    /**
     * Fixed at construction, so one class can serve several buttons.
     */
    public final int action;
    /**
     * The fragment's listener is looked up on each click rather than stored here, so it must be
     * set by the time a click arrives.
     */
    public final SettingListFragment fragment;

    public SettingClickListener(SettingListFragment settingListFragment, int i2) {
        this.action = i2;
        this.fragment = settingListFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Action 0 opens page 1 through the fragment's listener. Every other value, including
        // unexpected ones, closes it.
        switch (this.action) {
            case 0:
                this.fragment.listener.openPage(1);
                return;
            default:
                this.fragment.listener.close();
                return;
        }
    }
}
