/*
 * Opens the detail sheet for a tapped name row: the item at the holder's current position is cast
 * to BabyNameItem and its Name is passed to the adapter's host.
 */
package com.selsavel.android.muslimandquranpro.ui.islamicBabyNames;

import android.view.View;

public final class NameClickListener implements View.OnClickListener {
    public final NameViewHolder holder;

    public NameClickListener(NameViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        IslamicBabyNamesAdapter adapter = holder.adapter;
        // With no host activity the tap is ignored.
        if (adapter.activity != null) {
            final BabyNameItem nameItem =
                    (BabyNameItem) adapter.items.get(holder.getAdapterPosition());
            ((ActivityHost) adapter.activity).showNameBottomSheet(nameItem.name);
        }
    }
}
