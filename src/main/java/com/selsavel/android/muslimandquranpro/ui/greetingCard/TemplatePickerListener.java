/*
 * Callback told which template, with its properties, was chosen.
 */
package com.selsavel.android.muslimandquranpro.ui.greetingCard;

import com.selsavel.android.muslimandquranpro.data.model.greetingCard.TemplateWithProperties;

public interface TemplatePickerListener {

    void onTemplateSelected(TemplateWithProperties template);
}
