package com.selsavel.android.muslimandquranpro.ui.tajweed;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.HeaderBinding;

import com.selsavel.android.muslimandquranpro.data.model.tajweed.TajweedTitleData;

/**
 * ViewHolder for displaying a Tajweed Makharij title in a list.
 */
public final class TajweedMakharijViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final HeaderBinding binding;
    public final TajweedMultiTypeAdapter adapter;

    /**
     * Constructor to initialize the ViewHolder with the provided adapter and binding.
     *
     * @param adapter The adapter that manages this ViewHolder.
     * @param binding The view binding for the item layout.
     */
    public TajweedMakharijViewHolder(TajweedMultiTypeAdapter adapter, HeaderBinding binding) {
        super(binding.rootLayout);
        this.adapter = adapter;
        this.binding = binding;
        itemView.setOnClickListener(this);
    }

    /**
     * Handles click events on the item.
     * Navigates to the activity showing the letters of the corresponding group.
     *
     * @param view The view that was clicked.
     */
    @Override
    public void onClick(View view) {
        TajweedMultiTypeAdapter adapter = this.adapter;
        // The cast requires the adapter's activity to be a TajweedMakharijActivity. A null
        // activity makes the click do nothing.
        TajweedMakharijActivity activity = (TajweedMakharijActivity) adapter.activity;
        if (activity != null) {
            TajweedTitleData lesson = (TajweedTitleData) adapter.lesson;
            // With a lesson set, the letters screen opens and this task is cleared. Without one,
            // the click selects the first element.
            if (lesson != null) {
                // Navigate to the next activity with the selected lesson data
                activity.startActivity(new Intent(activity, TajweedLettersInGroupActivity.class)
                        .putExtra("lesson", lesson));
                // Finish the current activity
                activity.finishAffinity();
            } else {
                activity.showElement(0); // Show the first element
            }
        }
    }

}
