/*
 * Contract for a screen presenting greeting card backgrounds: a list, one background, an empty
 * state, or clearing the selection.
 */
package com.selsavel.android.muslimandquranpro.ui.greetingCard;

import com.selsavel.android.muslimandquranpro.data.model.greetingCard.GreetingCardBgData;

import java.util.ArrayList;

public interface BackgroundPickerView {

    void showBackgrounds(ArrayList<GreetingCardBgData> backgrounds);

    void showBackground(GreetingCardBgData bgData);

    void showEmptyState();

    void clearSelection();
}
