/*
 * Watches the currency search field. A leading space is trimmed away as it is typed, and after
 * every change the sheet's adapter is filtered by the field's text.
 */
package com.selsavel.android.muslimandquranpro.ui.zakat;

public final class CurrencyTextWatcher implements android.text.TextWatcher {

    public final CurrencySelectorBottomSheet sheet;

    public CurrencyTextWatcher(CurrencySelectorBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence stringCurrency, int i, int i1, int i2) {
        String currenciesToTitleCase = ((android.widget.EditText) sheet.binding.searchField).getText().toString();
        // Calling setText here fires this watcher again, but the trimmed text no longer starts
        // with a space, so the second pass changes nothing.
        if (currenciesToTitleCase.startsWith(" ")) {
            String trimmed = currenciesToTitleCase.trim();
            ((android.widget.EditText) sheet.binding.searchField).setText(trimmed);
        }
    }

    @Override
    public void afterTextChanged(android.text.Editable s) {
        // Blank input such as "   " is sent as "" to reset the filter, while other text keeps any
        // trailing spaces, e.g. "usd " is sent as is.
        if (s.toString().trim().isEmpty()) {
            sheet.adapter.filter("");
        } else {
            sheet.adapter.filter(s.toString());
        }
    }
}
