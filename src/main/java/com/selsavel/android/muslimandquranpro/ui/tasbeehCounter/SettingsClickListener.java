package com.selsavel.android.muslimandquranpro.ui.tasbeehCounter;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * A class to handle clicking events
 *
 */

public final class SettingsClickListener implements View.OnClickListener
{
    public final CountingSettingsFragment fragment;
    public final int action;

    /**
     * The constructor method
     *
     * @param fragment the CountingSettingsFragment
     */
    public SettingsClickListener(@NonNull CountingSettingsFragment fragment, int action)
    {
        this.action = action;
        this.fragment = fragment;
    }

    /**
     * A method invoked when a view is clicked
     *
     * @param view the clicked view
     */
    @Override
    public final void onClick(View view)
    {
        // Action 0 selects option 0, and every other action value closes the settings.
        switch (action)
        {
            case 0:
                fragment.listener.selectOption(0);
                break;
            default:
                fragment.listener.closeSettings();
                break;
        }
    }
}
