package com.selsavel.android.muslimandquranpro.ui.islamicEvents;

import app.recordings.MultiViewAdapter;

import androidx.recyclerview.widget.RecyclerView;

public final class EventsSwipeCallback extends SwipeCallBack {
    public final IslamicEventsActivity activity2;
    public final float swipeThreshold;

    /**
     * One activity goes to SwipeCallBack; the other is stored here along with the swipe threshold.
     */
    public EventsSwipeCallback(IslamicEventsActivity activity2, IslamicEventsActivity activity, RecyclerView recyclerView, MultiViewAdapter multiViewAdapter, float swipeThreshold) {
        super(activity, recyclerView, multiViewAdapter);
        this.activity2 = activity2;
        this.swipeThreshold = swipeThreshold;
    }
}
