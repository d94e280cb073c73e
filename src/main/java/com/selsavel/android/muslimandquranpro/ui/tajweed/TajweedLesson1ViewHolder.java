package com.selsavel.android.muslimandquranpro.ui.tajweed;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.selsavel.android.muslimandquranpro.data.model.tajweed.lesson1.Elements;
import prayer.CalviVelDao;

/**
 * ViewHolder for displaying individual items in the Tajweed multi-type RecyclerView.
 */
public final class TajweedLesson1ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final CalviVelDao binding; // View binding for the item layout
    public final TajweedMultiTypeAdapter adapter; // Adapter managing this ViewHolder

    /**
     * Constructor to initialize the ViewHolder with the provided adapter and binding.
     *
     * @param adapter The adapter that manages this ViewHolder.
     * @param binding The view binding for the item layout.
     */
    public TajweedLesson1ViewHolder(TajweedMultiTypeAdapter adapter, CalviVelDao binding) {
        // The binding root must be a RelativeLayout, or construction throws ClassCastException.
        super(binding.root);
        this.adapter = adapter;
        this.binding = binding;
        itemView.setOnClickListener(this); // Set click listener for the item view
    }

    /**
     * Handles click events on the item.
     * If the item is not currently selected, it triggers the showing of the item.
     *
     * @param view The view that was clicked.
     */
    @Override
    public void onClick(View view) {
        TajweedMultiTypeAdapter adapter = this.adapter;
        // Taps on the row that is already selected, or taps made while the activity is null, are
        // ignored.
        if ((TajweedMakharijActivity) adapter.activity != null
                && getAdapterPosition() != adapter.selectedPosition) {
            Elements element = (Elements) adapter.items.get(getAdapterPosition());
            ((TajweedMakharijActivity) adapter.activity).showElement(getAdapterPosition());
        }
    }

}
