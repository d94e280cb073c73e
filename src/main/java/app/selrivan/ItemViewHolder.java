package app.selrivan;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.dao.impl.ItemSearchBinding;
import listeners.ClickHandler;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public final ItemSearchBinding binding;
    public final ChapterAdapter adapter;

    public ItemViewHolder(ChapterAdapter adapter, ItemSearchBinding binding) {
        super((RelativeLayout) binding.first);
        this.adapter = adapter;
        // The click listener goes on binding.second, not on the root passed to super, with code
        // 20 and this holder.
        this.binding = binding;
        ((RelativeLayout) binding.second).setOnClickListener(new ClickHandler(this, 20));
    }
}
