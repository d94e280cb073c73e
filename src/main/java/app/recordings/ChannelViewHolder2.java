package app.recordings;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.HeaderBinding;

/**
 * Header row. Clicking contentLayout runs SwitchClickListener with action 2.
 */
public final class ChannelViewHolder2 extends RecyclerView.ViewHolder {
    public final MultiViewAdapter adapter;
    public final HeaderBinding binding;

    public ChannelViewHolder2(MultiViewAdapter adapter, HeaderBinding binding) {
        super(binding.rootLayout);
        this.adapter = adapter;
        this.binding = binding;
        binding.contentLayout.setOnClickListener(new SwitchClickListener(this, 2));
    }
}
