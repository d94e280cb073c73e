/*
 * Keeps an amount EditText formatted as the user types and shows that amount multiplied by a rate
 * in a second TextView. beforeTextChanged records how far the cursor sits from the end of the
 * text. afterTextChanged and setRate both run applyConversion, which detaches the watcher,
 * rewrites both views, puts the cursor back at the same distance from the end and reattaches the
 * watcher. formatAmount is the one formatter used for both the edited amount and the result.
 */
package com.selsavel.android.muslimandquranpro.ui.zakat;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import core.HomeUtils;
import app.input.InputUtils;
import app.text.StringUtils;

import java.math.BigDecimal;
import java.util.Objects;

public final class ConversionTextWatcher implements TextWatcher {
    /**
     * Static, so every instance shares it, and each constructor resets it to ".".
     */
    public static String decimalSeparator;
    public final EditText amountEdit;
    public final TextView resultView;
    /**
     * Characters between the cursor and the end of the text before an edit; e.g. "1,234" with the
     * cursor after "1,2" gives 2.
     */
    public int cursorOffset;
    public double rate;

    public ConversionTextWatcher(EditText amountEdit, TextView resultView, double rate) {
        this.amountEdit = amountEdit;
        this.resultView = resultView;
        this.rate = rate;
        decimalSeparator = ".";
    }

    /**
     * Returns "0." unchanged so the user can keep typing decimals. Otherwise it formats the whole
     * part with HomeUtils.formatNumber and keeps at most two decimal characters, so "1234.567"
     * keeps "56". Text that is not a number makes Double.parseDouble throw.
     */
    public static String formatAmount(String amount) {
        String formattedAmount;
        if (Objects.equals(amount, "0.")) {
            formattedAmount = amount;
        } else {
            if (amount.contains(".")) {
                String[] split = amount.split("\\.");
                String formattedWholePart = HomeUtils.formatNumber(Double.parseDouble(split[0]));
                // "12." splits to just ["12"], because String.split drops trailing empty strings,
                // so the decimal part is empty here.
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
        cursorOffset = amountEdit.getText().toString().length() - amountEdit.getSelectionStart();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        applyConversion();
    }

    /**
     * Recomputes the result at once against the current amount text, without waiting for an edit.
     */
    public void setRate(double rate) {
        this.rate = rate;
        applyConversion();
    }

    public void applyConversion() {
        try {
            // Detached while setText runs, otherwise each rewrite would fire this watcher again;
            // every exit path reattaches it.
            amountEdit.removeTextChangedListener(this);
            String amount = amountEdit.getText().toString();
            // Empty input leaves the field blank and shows a result of 0.
            if (amount.equals("")) {
                amount = "0";
                resultView.setText(amount);
            } else if (amount.startsWith(decimalSeparator)) {
                amount = "0" + decimalSeparator;
                amountEdit.setText(amount);
                resultView.setText(amount);
                amountEdit.addTextChangedListener(this);
                amountEdit.setSelection(Math.max(0, amountEdit.getText().toString().length() - cursorOffset)); //replace cursor
                return;
            } else if (amount.startsWith("0") && !amount.startsWith("0" + decimalSeparator)) {
                amountEdit.setText("");
                resultView.setText("0");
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
                int correctLength = 14;
                // Caps the amount at 14 digits by trimming characters from the end; e.g.
                // "123456789012345" loses its last "5". At exactly 14 digits nothing is trimmed,
                // but a trailing "." is still dropped, so no separator can be added at the cap.
                if (digitLength >= correctLength) {
                    int diff = digitLength - correctLength;
                    for (int i = 0; i < diff; i++)
                        ft = ft.substring(0, ft.length() - 1);
                    if (ft.charAt(ft.length() - 1) == 46) // ascii value of "."
                        ft = ft.substring(0, ft.length() - 1);
                }

                amountEdit.setText(formatAmount(ft)); //replace amount;

                // now convert decimal values
                double result = rate * Double.parseDouble(ft);

                // Double.toString switches to scientific notation at 10^7 and above or below
                // 10^-3, e.g. "1.5E7". BigDecimal.toPlainString gives plain digits that
                // formatAmount can split and parse.
                if (String.valueOf(result).contains("E")) {
                    BigDecimal bigDecimal = new BigDecimal(result);
                    resultView.setText(formatAmount(bigDecimal.toPlainString())); //replace result
                } else
                    resultView.setText(formatAmount(String.valueOf(result))); //replace result
            }
            amountEdit.setSelection(amountEdit.getText().toString().length() - cursorOffset); //replace cursor
            amountEdit.addTextChangedListener(this);
        } catch (Exception e) {
            e.printStackTrace();
            amountEdit.addTextChangedListener(this);
        }
    }
}
