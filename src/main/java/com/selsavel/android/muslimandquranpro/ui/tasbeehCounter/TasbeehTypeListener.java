/*
 * Callback for a chosen tasbeeh type, called with the picker's value.
 */
package com.selsavel.android.muslimandquranpro.ui.tasbeehCounter;

public interface TasbeehTypeListener {

    void onTypeSelected(int selectedType);

}
