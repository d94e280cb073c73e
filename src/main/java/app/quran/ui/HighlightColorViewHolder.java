/*
 * Holds one highlight colour swatch for VerseHighlightAdapter. It finds its child views once at
 * creation, so each bind only sets their backgrounds and visibility. It also keeps the owning
 * adapter, and the bind step reads the selected colours and the context through it.
 */
package app.quran.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.selsavel.android.muslimandquranpro.R;

public final class HighlightColorViewHolder extends RecyclerView.ViewHolder {
    public final VerseHighlightAdapter adapter;
    public final View colorView;
    public final View diagonalView;
    public final ImageView tickView;
    public final View tickBackgroundView;

    public HighlightColorViewHolder(VerseHighlightAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        colorView = view.findViewById(R.id.color);
        diagonalView = view.findViewById(R.id.diagonal);
        tickView = (ImageView) view.findViewById(R.id.tick);
        tickBackgroundView = view.findViewById(R.id.tick_bg);
    }
}
