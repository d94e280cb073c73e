package com.selsavel.android.muslimandquranpro.ui.home;

import com.selsavel.android.muslimandquranpro.data.model.greetingCard.Bg;

/**
 * Callback for a chosen greeting-card background, passed with its list position.
 */
public interface GreetingCardSelectListener {
    void onSelected(int position, Bg bg);

    /** onSelected under the name the greeting card list's click calls. */
    default void onGreetingCardSelected(int position, Bg bg) {
        onSelected(position, bg);
    }
}
