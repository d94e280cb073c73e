/*
 * Callback that receives a position and its Bg value through onCardSelected.
 */
package com.selsavel.android.muslimandquranpro.ui.home;

import com.selsavel.android.muslimandquranpro.data.model.greetingCard.Bg;

public interface GreetingCardSelectionListener {
    public void onCardSelected(int position, Bg bg);
}
