package com.selsavel.android.muslimandquranpro.ui.islamicPlaces;

import android.view.View;

/** The shared click listener of BackClickListener, under the name the Quran bookmark row uses. */
public final class ViewClickDispatcher implements View.OnClickListener {
    private final BackClickListener listener;

    public ViewClickDispatcher(Object target, int kind) {
        listener = new BackClickListener(target, kind);
    }

    @Override
    public void onClick(View view) {
        listener.onClick(view);
    }
}
