package com.selsavel.android.muslimandquranpro.ui.quran;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.datepicker.SnapToTopScroller;

public class SpeedyLinearLayoutManager extends LinearLayoutManager {

    public SpeedyLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Smooth scrolls use a SnapToTopScroller built with 6 instead of the default scroller. The target
     * position is set before the scroll starts.
     */
    @Override public final void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        RecyclerView.SmoothScroller smoothScroller = new SnapToTopScroller(recyclerView.getContext(), 6);
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
