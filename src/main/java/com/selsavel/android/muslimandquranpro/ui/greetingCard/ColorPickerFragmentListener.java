package com.selsavel.android.muslimandquranpro.ui.greetingCard;

import com.skydoves.colorpickerview.ColorEnvelope;
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener;

/**
 * Keeps the colour picker fragment for the ColorSelectionListener callbacks.
 */
public final class ColorPickerFragmentListener implements ColorEnvelopeListener {
    public final GreetingCardColorPickerFragment fragment;

    public ColorPickerFragmentListener(GreetingCardColorPickerFragment fragment) {
        this.fragment = fragment;
    }

    // The picked colour as "#RRGGBB" (the envelope's code is "AARRGGBB"), which the back button
    // applies to the sticker.
    @Override
    public final void onColorSelected(ColorEnvelope envelope, boolean fromUser) {
        fragment.selectedHexColor = "#" + envelope.getHexCode().substring(2);
    }
}
