/*
 * Reformats an amount EditText in place as the user types, with the same rules as
 * ConversionTextWatcher but no result view and a 15-digit cap. beforeTextChanged saves the
 * cursor's distance from the end of the text. afterTextChanged then detaches the watcher, rewrites
 * the text, puts the cursor back at that distance and reattaches the watcher.
 */
package com.selsavel.android.muslimandquranpro.ui.zakat;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import core.HomeUtils;
import app.input.InputUtils;
import app.text.StringUtils;

import java.util.Objects;

public final class FormatTextWatcher implements TextWatcher {
    public static String decimalSeparator;
    public final EditText amountEdit;
    public int cursorOffset;

    public FormatTextWatcher(EditText amountEdit) {
        this.amountEdit = amountEdit;
        decimalSeparator = ".";
    }

    /**
     * Keeps "0." as is. Otherwise it groups the whole part through HomeUtils.formatNumber and cuts
     * the decimal part to two characters, so "1234.5" keeps "5" and "1234.567" keeps "56".
     */
    public static String formatAmount(String amount) {
        String formattedAmount;
        if (Objects.equals(amount, "0.")) {
            formattedAmount = amount;
        } else {
            if (amount.contains(".")) {
                String[] split = amount.split("\\.");
                String formattedWholePart = HomeUtils.formatNumber(Double.parseDouble(split[0]));
                String decimalPart = split.length > 1 ? split[1].length() < 2 ? split[1] : split[1].substring(0, 2) : "";
                formattedAmount = StringUtils.joinWithSeparator(InputUtils.toPlainDigits(formattedWholePart), decimalSeparator, decimalPart);
            } else {
                formattedAmount = HomeUtils.formatNumber(Double.parseDouble(amount));
            }
        }
        return formattedAmount;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // E.g. "12,345" with the cursor after "12" gives an offset of 4.
        cursorOffset = amountEdit.getText().toString().length() - amountEdit.getSelectionStart();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        try {
            // Detached so the setText calls below do not re-enter this method; each branch and the
            // catch block reattach it.
            amountEdit.removeTextChangedListener(this);
            String amount = amountEdit.getText().toString();
            if (amount.equals("")) {
                // nothing to format
            } else if (amount.startsWith(decimalSeparator)) {
                // ".7" becomes "0.", so the digit typed after the separator is dropped.
                amountEdit.setText("0" + decimalSeparator);
                amountEdit.addTextChangedListener(this);
                amountEdit.setSelection(Math.max(0, amountEdit.getText().toString().length() - cursorOffset)); //replace cursor
                return;
            } else if (amount.startsWith("0") && !amount.startsWith("0" + decimalSeparator)) {
                amountEdit.setText("");
                amountEdit.addTextChangedListener(this);
                amountEdit.setSelection(Math.max(0, amountEdit.getText().toString().length() - cursorOffset)); //replace cursor
                return;
            } else {
                String ft = HomeUtils.removeCommas(amountEdit.getText().toString());

                // get length of the string without decimal separator
                int digitLength = 0;
                for (int i = 0; i < ft.length(); i++)
                    if (ft.charAt(i) >= '0' && ft.charAt(i) <= '9')
                        ++digitLength;

                // remove the extra digits
                int correctLength = 15;
                // 15-digit cap: with 16 digits one character is cut from the end. At exactly 15
                // digits a trailing "." is removed, so no decimals can start at the cap.
                if (digitLength >= correctLength) {
                    int diff = digitLength - correctLength;
                    for (int i = 0; i < diff; i++)
                        ft = ft.substring(0, ft.length() - 1);
                    if (ft.charAt(ft.length() - 1) == 46) // ascii value of "."
                        ft = ft.substring(0, ft.length() - 1);
                }                

                amountEdit.setText(formatAmount(ft)); //replace amount;
            }
            // Keeps the cursor the same distance from the end, so grouping characters added to its
            // left do not shift it relative to the digits after it.
            amountEdit.setSelection(amountEdit.getText().toString().length() - cursorOffset); //replace cursor
            amountEdit.addTextChangedListener(this);
        } catch (Exception e) {
            e.printStackTrace();
            amountEdit.addTextChangedListener(this);
        }
    }
}
