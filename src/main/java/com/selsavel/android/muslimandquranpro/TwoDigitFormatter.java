/*
 * NumberPicker formatter that pads values to at least two digits, so 7 shows as "07" and 12 stays
 * "12". Both kind values format in exactly the same way.
 */
package com.selsavel.android.muslimandquranpro;

import android.widget.NumberPicker;

public final class TwoDigitFormatter implements NumberPicker.Formatter {
    public final int kind;

    public TwoDigitFormatter(int kind) {
        this.kind = kind;
    }

    @Override
    public final String format(int value) {
        switch (this.kind) {
            case 0:
                return String.format("%02d",new Object[]{Integer.valueOf(value)});
            default:
                return String.format("%02d",new Object[]{Integer.valueOf(value)});
        }
    }
}
