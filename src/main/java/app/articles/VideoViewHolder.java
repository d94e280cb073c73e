/*
 * Keeps the binding of one video row for the adapter to fill; the binding's container becomes the
 * holder's item view.
 */
package app.articles;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.quran.ui.QuranFragmentBinding;

public final class VideoViewHolder extends RecyclerView.ViewHolder {
    public final QuranFragmentBinding binding;

    public VideoViewHolder(QuranFragmentBinding binding) {
        super((RelativeLayout) binding.container);
        this.binding = binding;
    }
}
