package com.selsavel.android.muslimandquranpro.ui.tasbeehCounter;

import androidx.annotation.NonNull;

/**
 * A class to hold a reference to the counting activity
 *
 */

public final class CountingActivityHolder
{
    /**
     * Set once at construction and never replaced.
     */
    public final CountingActivity activity;

    /**
     * Constructor method to set the activity
     *
     * @param activity the CountingActivity
     */
    public CountingActivityHolder(@NonNull CountingActivity activity)
    {
        this.activity = activity;
    }
}
