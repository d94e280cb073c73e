package com.selsavel.android.muslimandquranpro.ui.greetingCard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.skydoves.colorpickerview.AlphaTileView;

public final class ColorPickerViewHolder extends kk.a_2 {

    public TextView hexText;
    public AlphaTileView colorTile;

    /**
     * Dropping the two leading characters hides the alpha byte; a string under two characters long
     * throws StringIndexOutOfBoundsException.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public final void a(jk.a_2 colorEnvelope) {
        // example color is "ff702400" the returned value will be = "702400"
        hexText.setText("#"+colorEnvelope.b.substring(2));
        colorTile.setPaintColor(colorEnvelope.a);
    }

    public ColorPickerViewHolder(Context context) {
        super(context);
    }
}
