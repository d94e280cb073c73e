/*
 * Handles clicks on a date header card, picking the action from the position fixed at
 * construction. onClick sends positions 0 and 2 to callback.navigateTo(9), position 1 to
 * callback.openSection(3), and every other position to onEventClick, which starts an activity
 * chosen by the adapter's Islamic event type. Each handler reaches its data only through
 * holder.adapter, so the callback, context and islamicEvent are read when the click happens, not
 * when the listener is built.
 */
package com.selsavel.android.muslimandquranpro.ui.home;

import android.content.Intent;
import android.view.View;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.WebviewActivity;
import com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide.HajjAndUmrahActivity;
import com.selsavel.android.muslimandquranpro.ui.ramadan.RamadanTimingsActivity;

public final class CardActionListener implements View.OnClickListener {
    /**
     * Chooses the handler in onClick; any value other than 0, 1 or 2, negatives included, reaches
     * the event handler.
     */
    public final int position;

    public final DateHeaderViewHolder holder;

    private static final void onTitleClick(DateHeaderViewHolder holder, View it) {
        holder.adapter.callback.navigateTo(9);
    }

    private static final void onIconClick(DateHeaderViewHolder holder, View it) {
        holder.adapter.callback.openSection(3);
    }

    private static final void onDateClick(DateHeaderViewHolder holder, View it) {
        holder.adapter.callback.navigateTo(9);
    }

    // Opens the screen that fits the current Islamic event type
    private static final void onEventClick(DateHeaderViewHolder holder, View it) {
        // The type is read afresh for each branch test, and islamicEvent must be non-null here or
        // the call throws NullPointerException; type 5 starts RamadanTimingsActivity with no
        // extras.
        if (holder.adapter.islamicEvent.getType() == 5) {
            holder.adapter.context.startActivity(new Intent(holder.adapter.context, RamadanTimingsActivity.class));
        } else if (holder.adapter.islamicEvent.getType() == 3 || holder.adapter.islamicEvent.getType() == 6) {
            // Types 3 and 6 share this branch, which adds hajj_guide set to true.
            holder.adapter.context.startActivity((new Intent(holder.adapter.context, HajjAndUmrahActivity.class)).putExtra("hajj_guide", true));
        } else {
            // Any other type, for example 4, opens WebviewActivity with the event's URL and title
            // plus a color resolved from resources at click time.
            holder.adapter.context.startActivity((new Intent(holder.adapter.context, WebviewActivity.class))
                    .putExtra("webURL", holder.adapter.islamicEvent.getUrl())
                    .putExtra("title", holder.adapter.islamicEvent.getTitle())
                    .putExtra("color", holder.adapter.context.getColor(R.color.islamic_calendar1)));
        }
    }

    public CardActionListener(DateHeaderViewHolder holder, int position) {
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        switch (position) {
            case 0: {
                onTitleClick(this.holder, view);
                break;
            }
            case 1: {
                onIconClick(this.holder, view);
                break;
            }
            case 2: {
                onDateClick(this.holder, view);
                break;
            }
            default: {
                onEventClick(this.holder, view);
                break;
            }
        }
    }
}
