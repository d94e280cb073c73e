/*
 * Wraps a list row whose search layout click goes to a SwitchClickListener with index 18; the
 * adapter is kept for use by that listener.
 */
package com.selsavel.android.muslimandquranpro.ui.home;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.quran.ui.QuranFragmentBinding;
import app.recordings.MultiViewAdapter;
import app.recordings.SwitchClickListener;

public final class ListItemViewHolder extends RecyclerView.ViewHolder {

    public final MultiViewAdapter listener;
    public final QuranFragmentBinding binding;
    public ListItemViewHolder(MultiViewAdapter listener, QuranFragmentBinding view) {
        // This view becomes the holder's itemView.
        super((LinearLayout) view.container);
        this.listener = listener;
        binding = view;
        ((LinearLayout) binding.searchLayout).setOnClickListener(new SwitchClickListener(this, 18));
    }
}
