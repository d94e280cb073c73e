package com.selsavel.android.muslimandquranpro.ui.greetingCard;

import colorpicker.ColorSelectionListener;

/**
 * Keeps the colour picker fragment for the ColorSelectionListener callbacks.
 */
public final class ColorPickerFragmentListener implements ColorSelectionListener {
    public final GreetingCardColorPickerFragment fragment;

    public ColorPickerFragmentListener(GreetingCardColorPickerFragment fragment) {
        this.fragment = fragment;
    }
}
