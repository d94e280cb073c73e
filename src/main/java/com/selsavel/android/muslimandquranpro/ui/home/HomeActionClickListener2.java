/*
 * A click handler for a HomeCardViewHolder that uses an index to pick one of two actions. Index 0
 * opens the feed cards screen. Any other index reports card action 6 to the adapter's
 * cardListener.
 */
package com.selsavel.android.muslimandquranpro.ui.home;

import android.content.Intent;
import android.view.View;

public final class HomeActionClickListener2 implements View.OnClickListener {
    public final int index;
    public final HomeCardViewHolder holder;

    public HomeActionClickListener2(HomeCardViewHolder homeCardViewHolder, int i) {
        this.index = i;
        this.holder = homeCardViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                HomeCardViewHolder homeCardViewHolder = this.holder;
                // The intent is built from the adapter's context but started from the adapter's
                // activity. Its result therefore comes back to that activity with request code 0.
                Intent intent = new Intent(homeCardViewHolder.adapter.context, FeedCardsActivity.class);
                homeCardViewHolder.adapter.activity.startActivityForResult(intent, 0);
                return;
            // Every index other than 0 falls here, so the holder should only create listeners with
            // index 0 or 1.
            default:
                this.holder.adapter.cardListener.onCardAction(6);
                return;
        }
    }
}
