/*
 * Row holder that keeps the adapter and the recording item binding, uses rootLayout as the item
 * view, and wires taps on contentLayout to a SwitchClickListener given this holder and index 2.
 */
package app.recordings;

import androidx.recyclerview.widget.RecyclerView;

import bindings.RecordingItemBinding;

public final class ChannelViewHolder2 extends RecyclerView.ViewHolder {
    public final MultiViewAdapter adapter;
    public final RecordingItemBinding binding;

    public ChannelViewHolder2(MultiViewAdapter adapter, RecordingItemBinding binding) {
        super(binding.rootLayout);
        this.adapter = adapter;
        this.binding = binding;
        binding.contentLayout.setOnClickListener(new SwitchClickListener(this, 2));
    }
}
