package com.selsavel.android.muslimandquranpro.ui.islamicEvents;

import app.recordings.MultiViewAdapter;

import androidx.recyclerview.widget.RecyclerView;

public final class EventsSwipeCallback extends SwipeActionCallback {
    public final IslamicEventsActivity activity2;
    public final float buttonTextSize;

    /**
     * One activity goes to SwipeActionCallback; the other is stored here along with the text size of
     * the swipe buttons.
     */
    public EventsSwipeCallback(IslamicEventsActivity activity2, IslamicEventsActivity activity, RecyclerView recyclerView, MultiViewAdapter multiViewAdapter, float buttonTextSize) {
        super(activity, recyclerView, multiViewAdapter);
        this.activity2 = activity2;
        this.buttonTextSize = buttonTextSize;
    }
}
