/*
 * Starts a manual drag when a row is long-pressed. For kind 0 it casts both holders to
 * ChapterViewHolder and uses the FeedCardsActivity's itemTouchHelper. For any other kind it uses
 * GreetingCardViewHolder and the MainMenuActivity's touchHelper. ReorderTouchCallback turns
 * long-press dragging off, so drags begin through these startDrag calls.
 */
package com.selsavel.android.muslimandquranpro.ui.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.bridge.TaggedAdapter;
import app.dao.welverex.TaggedHolder;

public final class ItemLongClickListener implements View.OnLongClickListener {

    public final int kind;
    public final RecyclerView.ViewHolder from;
    public final RecyclerView.ViewHolder to;

    public ItemLongClickListener(final RecyclerView.ViewHolder from, final RecyclerView.ViewHolder to, final int kind) {
        this.kind = kind;
        this.from = from;
        this.to = to;
    }

    @Override
    public boolean onLongClick(final View v) {
        switch (kind) {
            case 0:
                final ChapterViewHolder chapterViewHolder = (ChapterViewHolder)this.from;
                final ChapterViewHolder chapterViewHolder2 = (ChapterViewHolder)this.to;
                ((FeedCardsActivity) chapterViewHolder.HomeAdapter4.host).itemTouchHelper.startDrag(chapterViewHolder2);
                break;
            default:
                GreetingCardViewHolder greetingCardViewHolder = (GreetingCardViewHolder)this.from;
                GreetingCardViewHolder greetingCardViewHolder2 = (GreetingCardViewHolder)this.to;
                ((MainMenuActivity) greetingCardViewHolder.greetingCardFontAdapter.host).touchHelper.startDrag(greetingCardViewHolder2);
        }
        // Returning false leaves the long click unconsumed, so Android still treats it as
        // unhandled even though the drag has already started.
        return false;
    }
}
