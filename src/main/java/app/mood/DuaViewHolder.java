/*
 * Row holder for the mood dua list. It keeps the owning adapter and the row binding, and on
 * construction attaches a DuaItemClickListener with its own action code to each of the eight row
 * controls.
 */
package app.mood;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ItemMoodDuaBinding;

public final class DuaViewHolder extends RecyclerView.ViewHolder {
    /**
     * Listeners read this at click time to reach the current duas list and the hosting activity.
     */
    public final DuaAdapter adapter;
    public final ItemMoodDuaBinding binding;

    public DuaViewHolder(DuaAdapter duaAdapter, ItemMoodDuaBinding itemMoodDuaBinding) {
        super(itemMoodDuaBinding.root);
        this.adapter = duaAdapter;
        this.binding = itemMoodDuaBinding;
        // Each row control maps to an action code handled by DuaItemClickListener
        itemMoodDuaBinding.content.setOnClickListener(new DuaItemClickListener(this, 0));
        itemMoodDuaBinding.pause.setOnClickListener(new DuaItemClickListener(this, 1));
        itemMoodDuaBinding.translate.setOnClickListener(new DuaItemClickListener(this, 2));
        itemMoodDuaBinding.copy.setOnClickListener(new DuaItemClickListener(this, 3));
        itemMoodDuaBinding.bookmark.setOnClickListener(new DuaItemClickListener(this, 4));
        itemMoodDuaBinding.note.setOnClickListener(new DuaItemClickListener(this, 5));
        itemMoodDuaBinding.cancel.setOnClickListener(new DuaItemClickListener(this, 6));
        itemMoodDuaBinding.share.setOnClickListener(new DuaItemClickListener(this, 7));
    }
}
