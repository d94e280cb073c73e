/*
 * Kotlin Function1 callback for the intro sheet. Whatever action it was built with, it casts the
 * received value to Integer and passes it, with the sheet, to
 * TajweedIntroBottomSheet.dismissAndNotify, then returns null. A value that is not an Integer
 * fails with ClassCastException in every branch.
 */
package com.selsavel.android.muslimandquranpro.ui.tajweed;

import kotlin.jvm.functions.Function1;

public final class TajweedIntroSheetCallback implements Function1<Object, Object> {
    public final int action;
    public final TajweedIntroBottomSheet sheet;

    public TajweedIntroSheetCallback(TajweedIntroBottomSheet sheet, int action) {
        this.action = action;
        this.sheet = sheet;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.action) {
            case 0:
                Integer intValue = (Integer) value;
                TajweedIntroBottomSheet.dismissAndNotify(sheet, intValue);
                break;
            case 1:
                Integer intValue2 = (Integer) value;
                TajweedIntroBottomSheet.dismissAndNotify(sheet, intValue2);
                break;
            case 2:
                Integer intValue3 = (Integer) value;
                TajweedIntroBottomSheet.dismissAndNotify(sheet, intValue3);
                break;
            default:
                Integer intValue4 = (Integer) value;
                TajweedIntroBottomSheet.dismissAndNotify(sheet, intValue4);
                break;
        }
        return null;
    }
}
