package com.selsavel.android.muslimandquranpro.ui.tajweed;

import androidx.annotation.NonNull;

import com.google.android.material.slider.Slider;

/**
 * Holds the makharij activity it was built with; the reference never changes. As the listener of
 * the video's time slider (valued in milliseconds), it seeks the player when the user drags it.
 */
public final class TajweedMakharijHolder implements Slider.OnChangeListener {
    public final TajweedMakharijActivity activity;

    public TajweedMakharijHolder(TajweedMakharijActivity makharijActivity) {
        this.activity = makharijActivity;
    }

    @Override
    public void onValueChange(@NonNull Slider slider, float value, boolean fromUser) {
        if (fromUser && activity.player != null) {
            activity.player.seekTo((long) value);
        }
    }
}
