/*
 * Handles the minutes-or-angle radio choice for Maghrib (selector 0) or Isha (any other selector).
 * On a change it highlights the checked button and clears the other one's background. It relabels
 * the heading and value text to the new mode and records the mode in the custom method. It then
 * writes the whole settings object to preferences, so the choice is stored as soon as it is made
 * rather than when the dialog closes.
 */
package com.selsavel.android.muslimandquranpro.ui.prayer;

import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.selsavel.android.muslimandquranpro.R;

/**
 * One class serves both radio groups; the selector passed at construction picks which group's
 * views and fields are touched.
 */
public final class CalculationSelectorListener implements RadioGroup.OnCheckedChangeListener {

    public final CustomCalculationMethodFragment fragment;
    public final int selector;

    public CalculationSelectorListener(CustomCalculationMethodFragment fragment, int selector) {
        this.selector = selector;
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        switch (this.selector) {
            case 0:
                // The id must match and the button must be checked; an id matching neither button
                // falls through to a plain return with nothing changed or saved.
                if (i == ((RadioButton) this.fragment.bindings.footerText).getId() && ((RadioButton) this.fragment.bindings.footerText).isChecked()) {
                    ((RadioButton) this.fragment.bindings.footerText).setBackgroundResource(R.drawable.bg_12_corners);
                    ((RadioButton) this.fragment.bindings.dividerView).setBackgroundResource(0);
                    ((TextView) this.fragment.bindings.spacerView).setText(this.fragment.getString(R.string.maghrib_minutes));
                    // The stored minutes serve as both the plural quantity and the format
                    // argument, so 1 picks the singular form of the minute plural and 5 the plural
                    // form.
                    this.fragment.bindings.captionText.setText(this.fragment.getResources().getQuantityString(R.plurals.minute, this.fragment.prayerTimeSettings.getPrayerCustomMethod().getMaghribMinutes(), this.fragment.prayerTimeSettings.getPrayerCustomMethod().getMaghribMinutes()));
                    // Minutes mode is stored as 1 and angle mode as 0;
                    // CalculationMethodClickListener reads this value to choose between the
                    // minutes picker and the angle picker.
                    this.fragment.prayerTimeSettings.getPrayerCustomMethod().setMaghribSelector(1);
                    CustomCalculationMethodFragment customCalculationMethodFragment = this.fragment;
                    // Saves the full settings object, not just this field, so every earlier
                    // in-memory change to it is persisted too.
                    customCalculationMethodFragment.preferences.setPrayerTimingsSettings(customCalculationMethodFragment.prayerTimeSettings);
                    return;
                } else if (i == ((RadioButton) this.fragment.bindings.dividerView).getId() && ((RadioButton) this.fragment.bindings.dividerView).isChecked()) {
                    ((RadioButton) this.fragment.bindings.dividerView).setBackgroundResource(R.drawable.bg_12_corners);
                    ((RadioButton) this.fragment.bindings.footerText).setBackgroundResource(0);
                    ((TextView) this.fragment.bindings.spacerView).setText(this.fragment.getString(R.string.maghrib_angle));
                    // The angle is shown as its number with a degree sign appended, the same
                    // format the angle picker writes back.
                    this.fragment.bindings.captionText.setText(this.fragment.prayerTimeSettings.getPrayerCustomMethod().getMaghribAngle() + "°");
                    this.fragment.prayerTimeSettings.getPrayerCustomMethod().setMaghribSelector(0);
                    CustomCalculationMethodFragment customCalculationMethodFragment2 = this.fragment;
                    customCalculationMethodFragment2.preferences.setPrayerTimingsSettings(customCalculationMethodFragment2.prayerTimeSettings);
                    return;
                } else {
                    return;
                }
            // Every selector other than 0 lands here, so this branch drives the Isha radio group
            // and the Isha fields.
            default:
                if (i == ((RadioButton) this.fragment.bindings.overlayLayout).getId() && ((RadioButton) this.fragment.bindings.overlayLayout).isChecked()) {
                    ((RadioButton) this.fragment.bindings.overlayLayout).setBackgroundResource(R.drawable.bg_12_corners);
                    ((RadioButton) this.fragment.bindings.contentLayout).setBackgroundResource(0);
                    this.fragment.bindings.valueText.setText(this.fragment.getString(R.string.isha_minutes));
                    this.fragment.bindings.subtitleText.setText(this.fragment.getResources().getQuantityString(R.plurals.minute, this.fragment.prayerTimeSettings.getPrayerCustomMethod().getIshaMinutes(), this.fragment.prayerTimeSettings.getPrayerCustomMethod().getIshaMinutes()));
                    // Same encoding as Maghrib: 1 means minutes, so the Isha row's click later
                    // opens picker type 4.
                    this.fragment.prayerTimeSettings.getPrayerCustomMethod().setIshaSeletor(1);
                    CustomCalculationMethodFragment customCalculationMethodFragment3 = this.fragment;
                    customCalculationMethodFragment3.preferences.setPrayerTimingsSettings(customCalculationMethodFragment3.prayerTimeSettings);
                    return;
                } else if (i == ((RadioButton) this.fragment.bindings.contentLayout).getId() && ((RadioButton) this.fragment.bindings.contentLayout).isChecked()) {
                    ((RadioButton) this.fragment.bindings.contentLayout).setBackgroundResource(R.drawable.bg_12_corners);
                    ((RadioButton) this.fragment.bindings.overlayLayout).setBackgroundResource(0);
                    this.fragment.bindings.valueText.setText(this.fragment.getString(R.string.isha_angle));
                    this.fragment.bindings.subtitleText.setText(this.fragment.prayerTimeSettings.getPrayerCustomMethod().getIshaAngle() + "°");
                    // Angle mode stores 0, which makes the Isha row's click open picker type 3.
                    this.fragment.prayerTimeSettings.getPrayerCustomMethod().setIshaSeletor(0);
                    CustomCalculationMethodFragment customCalculationMethodFragment4 = this.fragment;
                    customCalculationMethodFragment4.preferences.setPrayerTimingsSettings(customCalculationMethodFragment4.prayerTimeSettings);
                    return;
                } else {
                    return;
                }
        }
    }
}
