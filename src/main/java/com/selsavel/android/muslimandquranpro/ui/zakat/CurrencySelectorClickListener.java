/*
 * Handles taps in the currency selector sheet. Action 0 only closes the sheet. Any other action
 * takes the sheet's search query as the chosen currency, applies and saves it on the hosting edit
 * activity, refreshes the shown values and nisab prices, then closes the dialog.
 */
package com.selsavel.android.muslimandquranpro.ui.zakat;

import android.view.View;

public final class CurrencySelectorClickListener implements View.OnClickListener {

    public final int action;
    public final CurrencySelectorBottomSheet sheet;
    public CurrencySelectorClickListener(CurrencySelectorBottomSheet sheet, int action) {
        this.action = action;
        this.sheet = sheet;
    }

    @Override
    public void onClick(View view) {
        switch (action) {

            case 0 -> sheet.dismiss();

            default -> {
                CurrencySelectorBottomSheet sheet = this.sheet;
                // The cast requires the sheet to be hosted by EditZakatActivity; any other host
                // throws ClassCastException.
                EditZakatActivity activity = (EditZakatActivity) sheet.requireActivity();
                // The field is set first because the zakat object, the prefs and the label below
                // all read activity.currency.
                activity.currency = sheet.searchQuery;
                activity.zakat.setCurrency(activity.currency);
                activity.zakatPrefs.saveCurrency(activity.currency);
                activity.binding.currencyText.setText(activity.currency);
                activity.bindZakatValues();
                activity.loadNisabPrices(true);
                sheet.getDialog().dismiss();
            }

        }
    }
}
