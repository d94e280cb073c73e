/*
 * Callback for a chosen step size, called with the picker's value.
 */
package com.selsavel.android.muslimandquranpro.ui.tasbeehCounter;

public interface StepSizeListener {

    void onStepSizeSelected(int stepSize);

}
