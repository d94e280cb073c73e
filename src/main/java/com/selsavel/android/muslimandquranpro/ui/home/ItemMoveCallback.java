/*
 * Drag-to-reorder support for the HomeAdapter4 list. It lets enabled cards move up and down and
 * keeps two lists in step while they move. On each move, items and secondaryData are swapped one
 * step at a time, with secondaryData one index behind. The adapter is then told about the move.
 * While a ChapterViewHolder is held, its top and right edge views show shadow drawables, and these
 * are cleared when the drag ends. Swiping is turned off.
 */
package com.selsavel.android.muslimandquranpro.ui.home;

import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.selsavel.android.muslimandquranpro.R;

import java.util.Collections;
import java.util.List;

import app.ui.binding.ShapeSpecBuilder;

public final class ItemMoveCallback extends ItemTouchHelper.Callback {
    public final HomeAdapter4 adapter;
    /**
     * Exclusive upper bound for drop targets: a card can only land on positions 1 to maxPosition -
     * 1.
     */
    public final int maxPosition;

    public ItemMoveCallback(HomeAdapter4 adapter4, int i) {
        this.adapter = adapter4;
        this.maxPosition = i;
    }

    /**
     * Runs when the drag or its settle animation ends. It clears the edge backgrounds set in
     * onSelectedChanged, so a recycled row does not keep the shadow.
     */
    @Override // androidx.recyclerview.widget.ItemTouchHelper.Callback
    public final void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (viewHolder instanceof ChapterViewHolder) {
            ChapterViewHolder chapterViewHolder = (ChapterViewHolder) viewHolder;
            ShapeSpecBuilder shapeSpecBuilder = chapterViewHolder.binding;
            this.adapter.getClass();
            ((View) shapeSpecBuilder.rightEdge).setBackgroundResource(0);
            ((View) chapterViewHolder.binding.topEdge).setBackgroundResource(0);
        }
    }

    @Override // androidx.recyclerview.widget.ItemTouchHelper.Callback
    public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Position 0 is never draggable, and nor is an item whose enabled is null or false. Flags
        // of 3 allow UP (1) plus DOWN (2), with no swipe direction.
        int position = viewHolder.getAdapterPosition();
        // Only an enabled card is dragged: the placeholders and disabled cards have no secondaryData entry.
        return position > 0 && Boolean.TRUE.equals(((HomeItem) ((List) adapter.items).get(position)).enabled)
                ? ItemTouchHelper.Callback.makeMovementFlags(3, 0) : 0;
    }

    @Override // androidx.recyclerview.widget.ItemTouchHelper.Callback
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // A target at position 0 or at or past maxPosition is refused, and the lists stay as they
        // are.
        if (target.getAdapterPosition() != 0 && target.getAdapterPosition() < this.maxPosition) {
            int adapterPosition = viewHolder.getAdapterPosition();
            int adapterPosition2 = target.getAdapterPosition();
            HomeAdapter4 homeAdapter4 = this.adapter;
            homeAdapter4.getClass();
            // secondaryData is offset by one position from items
            if (adapterPosition < adapterPosition2) {
                int i = adapterPosition;
                while (true) {
                    List list = (List) homeAdapter4.items;
                    if (i >= adapterPosition2) {
                        break;
                    }
                    Collections.swap(list, i, i + 1);
                    Collections.swap((List) homeAdapter4.secondaryData, i - 1, i);
                    i++;
                }
            } else {
                int i2 = adapterPosition;
                // Moving up from 4 to 2 swaps items (4,3) then (3,2), and secondaryData (3,2) then
                // (2,1).
                while (i2 > adapterPosition2) {
                    Collections.swap((List) homeAdapter4.items, i2, i2 - 1);
                    Collections.swap((List) homeAdapter4.secondaryData, i2 - 1, i2 - 2);
                    i2--;
                }
            }
            // Only one move notification is sent, for the full span. RecyclerView then animates
            // the row from its old slot to its new one.
            homeAdapter4.notifyItemMoved(adapterPosition, adapterPosition2);
        }
        // Returns true even when the target was refused. The helper then takes the move as done
        // although the adapter is unchanged.
        return true;
    }

    @Override // androidx.recyclerview.widget.ItemTouchHelper.Callback
    public final void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int i) {
        // A state of 0 is the idle state sent when nothing is held, so the shadows only go on
        // while a row is being dragged or swiped.
        if (i != 0 && (viewHolder instanceof ChapterViewHolder)) {
            ChapterViewHolder chapterViewHolder = (ChapterViewHolder) viewHolder;
            ShapeSpecBuilder shapeSpecBuilder = chapterViewHolder.binding;
            this.adapter.getClass();
            ((View) shapeSpecBuilder.rightEdge).setBackgroundResource(R.drawable.bg_verse_top_shadow);
            ((View) chapterViewHolder.binding.topEdge).setBackgroundResource(R.drawable.bg_verse_bottom_shadow);
        }
    }

    /**
     * Left empty because getMovementFlags gives no swipe directions, so this is never reached
     * through a swipe.
     */
    @Override // androidx.recyclerview.widget.ItemTouchHelper.Callback
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
    }
}
