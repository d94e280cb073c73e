package com.selsavel.android.muslimandquranpro;

import static org.junit.Assert.assertEquals;

import android.widget.NumberPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TwoDigitFormatterTest {
    @Test
    public void timePickerShowsTwoDigits() {
        NumberPicker picker = new NumberPicker(RuntimeEnvironment.getApplication());
        picker.setMaxValue(59);
        picker.setFormatter(new TwoDigitFormatter(0));
        assertEquals("07", new TwoDigitFormatter(0).format(7));
        assertEquals("45", new TwoDigitFormatter(1).format(45));
    }
}
