package com.selsavel.android.muslimandquranpro.ui.greetingCard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.selsavel.android.muslimandquranpro.R;
import com.skydoves.colorpickerview.AlphaTileView;
import com.skydoves.colorpickerview.ColorEnvelope;
import com.skydoves.colorpickerview.flag.FlagView;

public final class ColorPickerViewHolder extends FlagView {

    public TextView hexText;
    public AlphaTileView colorTile;

    /**
     * Dropping the two leading characters hides the alpha byte; a string under two characters long
     * throws StringIndexOutOfBoundsException.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public final void onRefresh(ColorEnvelope colorEnvelope) {
        // example color is "ff702400" the returned value will be = "702400"
        hexText.setText("#"+colorEnvelope.getHexCode().substring(2));
        colorTile.setPaintColor(colorEnvelope.getColor());
    }

    @Override
    public final void onFlipped(Boolean isFlipped) {
    }

    // The flag shows layout_flag, which FlagView inflates and sizes to its content.
    public ColorPickerViewHolder(Context context) {
        super(context, R.layout.layout_flag);
    }
}
