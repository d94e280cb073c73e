package com.selsavel.android.muslimandquranpro.ui.tajweed;

/**
 * Holds the makharij activity it was built with; the reference never changes.
 */
public final class TajweedMakharijHolder {
    public final TajweedMakharijActivity activity;

    public TajweedMakharijHolder(TajweedMakharijActivity makharijActivity) {
        this.activity = makharijActivity;
    }
}
