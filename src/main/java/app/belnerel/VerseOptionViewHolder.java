/*
 * Keeps a row's view binding together with its adapter, so listeners built from the holder can
 * reach adapter state; the binding's root becomes the item view.
 */
package app.belnerel;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import bindings.CacheRequest;

public final class VerseOptionViewHolder extends RecyclerView.ViewHolder {
    public final BelneRelAdapter adapter;
    public final CacheRequest binding;

    public VerseOptionViewHolder(@NonNull BelneRelAdapter adapter, CacheRequest binding) {
        super((RelativeLayout) binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }
}
