/*
 * Callback that hands a selected Name to the code that handles it.
 */
package com.selsavel.android.muslimandquranpro.ui.islamicBabyNames;

import com.selsavel.android.muslimandquranpro.data.model.islamicBabyNames.Name;

public interface OnNameSelectedListener {

    public void onNameSelected(Name name);
}
