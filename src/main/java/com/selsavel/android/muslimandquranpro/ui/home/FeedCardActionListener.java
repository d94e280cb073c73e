/*
 * Handles taps on a FeedCardsActivity card according to action: 0 disables the card and moves it
 * to the end of the list, and any other value re-enables it and puts it back before the first card
 * with no day. Both paths change the activity's items, savedIndices and removedIndices lists
 * together. They then refresh the whole adapter and renew drag handling, because the point where
 * enabled cards end and disabled cards begin has moved.
 */
package com.selsavel.android.muslimandquranpro.ui.home;

import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;

import app.dao.welverex.TaggedHolder;

public final class FeedCardActionListener implements View.OnClickListener {

    public final int action;
    public final ChapterViewHolder holder;

    public FeedCardActionListener(final ChapterViewHolder holder, final int action) {
        this.action = action;
        this.holder = holder;
    }

    @Override
    public void onClick(final View view) {
        switch (action) {
            case 0:
                final int position = holder.getAdapterPosition();
                final FeedCardsActivity activity = (FeedCardsActivity) holder.HomeAdapter4.host;

                final HomeItem item = (HomeItem) activity.items.get(position);
                item.enabled = false;

                activity.items.remove(position);
                activity.items.add(item);

                // remove(int) drops an entry by index, and savedIndices is indexed one lower than
                // items, so a card at position 3 removes savedIndices entry 2.
                activity.savedIndices.remove(position - 1);
                activity.removedIndices.add(item.day);
                activity.adapter.notifyDataSetChanged();

                activity.attachSwipeHelper();
                break;
            default:
                final int position1 = holder.getAdapterPosition();
                final FeedCardsActivity activity1 = (FeedCardsActivity) holder.HomeAdapter4.host;

                final HomeItem item1 = (HomeItem) activity1.items.get(position1);
                item1.enabled = true;

                activity1.items.remove(position1);
                int index = 1;
                // The search starts at 1, which skips the first row, and stops at the first card
                // whose day is null.
                while (index < activity1.items.size() && ((HomeItem) activity1.items.get(index)).day != null) {
                    index++;
                }
                // Without an item that has no id, the card goes to the start.
                if (index >= activity1.items.size()) {
                    index = 0;
                }
                activity1.items.add(index, item1);
                activity1.savedIndices.add(item1.day);
                // position1 is the card's old position. Example: a card at position 6 that is
                // reinserted at index 2 removes removedIndices entry 6 - 2 - 1 = 3.
                activity1.removedIndices.remove(position1 - index - 1);

                activity1.adapter.notifyDataSetChanged();

                // The old helper is detached first so that it and the new helper do not both
                // handle the RecyclerView, and the new callback is given the insertion index.
                if (activity1.itemTouchHelper != null) {
                    activity1.itemTouchHelper.attachToRecyclerView(null);
                }
                final ItemMoveCallback callback = new ItemMoveCallback(activity1.adapter, index);
                activity1.itemTouchHelper = new ItemTouchHelper(callback);
                activity1.itemTouchHelper.attachToRecyclerView(activity1.binding.recyclerView);
        }
    }
}
