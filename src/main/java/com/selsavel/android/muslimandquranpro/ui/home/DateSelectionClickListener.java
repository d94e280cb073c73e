/*
 * Handles the two buttons of the date selection sheet: position 0 confirms and every other
 * position cancels. Confirming compares the sheet's wasIslamic and isIslamic flags and only
 * touches the prayer card when they differ; both paths end by dismissing the sheet.
 */
package com.selsavel.android.muslimandquranpro.ui.home;

import android.view.View;

import com.selsavel.android.muslimandquranpro.R;

public final class DateSelectionClickListener implements View.OnClickListener {
    public final int position;

    public final DateSelectionBottomSheet sheet;

    // Applies the chosen date type to the prayer card when it changed
    private final void onConfirmClick(DateSelectionBottomSheet sheet, View v) {
        // Example: wasIslamic true and isIslamic false writes true to the card, shows the Islamic
        // label, refreshes and dismisses; equal flags go straight to dismiss without casting the
        // callback.
        boolean selected = sheet.wasIslamic;
        if (selected != sheet.isIslamic) {
            // The sheet's callback must be a CustomizePrayerCardBottomSheet on this path, or the
            // cast throws ClassCastException.
            CustomizePrayerCardBottomSheet callback = (CustomizePrayerCardBottomSheet) sheet.callback;
            callback.prayerCard.setIslamicDate(selected);
            // The label follows the value read back from the card, not the local flag.
            if (callback.prayerCard.isIslamicDate()) {
                callback.binding.dateTypeText.setText(R.string.islamic_date);
            } else {
                callback.binding.dateTypeText.setText(R.string.gregorian_date);
            }
            callback.refreshCard(callback.cardData);
            sheet.dismiss();
            return;
        }
        sheet.dismiss();
    }

    private final void onCancelClick(DateSelectionBottomSheet sheet, View v) {
        sheet.dismiss();
    }

    public DateSelectionClickListener(final DateSelectionBottomSheet sheet, final int n) {
        this.position = n;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(final View view) {
        switch (position) {
            case 0: {
                onConfirmClick(this.sheet, view);
                break;
            }
            default: {
                onCancelClick(this.sheet, view);
                break;
            }
        }
    }
}
