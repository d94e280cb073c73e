/*
 * Row holder for a radio channel that wires two views of its binding to RadioItemClickListener: a
 * tap on searchLayout plays the channel (index 0), and a tap on recyclerView stops it (index 1).
 */
package app.recordings;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.quran.ui.QuranFragmentBinding;

public final class RadioViewHolder extends RecyclerView.ViewHolder {
    public final MultiViewAdapter adapter;
    public final QuranFragmentBinding binding;

    public RadioViewHolder(MultiViewAdapter adapter, QuranFragmentBinding binding) {
        super((ConstraintLayout) binding.container);
        this.adapter = adapter;
        this.binding = binding;
        ((ConstraintLayout) binding.searchLayout).setOnClickListener(new RadioItemClickListener(this, 0));
        ((ImageView) binding.recyclerView).setOnClickListener(new RadioItemClickListener(this, 1));
    }
}
