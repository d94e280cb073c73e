/*
 * Holds one HajjGuideItemBinding row for a MixedContentAdapter and, on creation, sets a
 * ClickDispatcher of kind 0 on the row's card, so taps go through this holder.
 */
package app.clicks;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.HajjGuideItemBinding;

public final class ColorViewHolder extends RecyclerView.ViewHolder {
    public final MixedContentAdapter adapter;
    public final HajjGuideItemBinding binding;

    public ColorViewHolder(MixedContentAdapter adapter, HajjGuideItemBinding binding) {
        super(binding.getRoot());
        this.adapter = adapter;
        this.binding = binding;
        binding.card.setOnClickListener(new ClickDispatcher(this, 0));
    }
}
