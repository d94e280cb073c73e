/*
 * Lets ZakatTypeInfoBottomSheet tell its parent fragment or activity that it closed.
 */
package com.selsavel.android.muslimandquranpro.ui.zakat;

public interface TypeInfoDismissListener {
    void onSheetDismissed();
}
