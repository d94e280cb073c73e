/*
 * Empties the bound text field on click, but only when InputUtils reports it as not empty. Every
 * action code, 0 through 7 and any other value, runs the same check-and-clear, so the code stored
 * at construction does not change the outcome.
 */
package com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide;

import android.view.View;

import com.google.android.material.textfield.TextInputEditText;

import input.InputUtils;

public final class ClearTextClickListener implements View.OnClickListener
{

    /**
     * Selects a case in onClick, though every case does the same work.
     */
    public final int action;
    public final TextInputEditText inputField;

    public ClearTextClickListener(TextInputEditText inputField,
                                int action){
        this.action = action;
        this.inputField = inputField;
    }

    @Override
    public final void onClick(View v){
        switch (action) {
            case 0:
                // setText notifies the field's TextWatchers even when the text is unchanged, so
                // this check keeps an already empty field from raising a change event.
                if (!InputUtils.isTextEmpty(inputField))
                    inputField.setText("");
                break;
            case 1:
                if (!InputUtils.isTextEmpty(inputField))
                    inputField.setText("");
                break;
            case 2:
                if (!InputUtils.isTextEmpty(inputField))
                    inputField.setText("");
                break;
            case 3:
                if (!InputUtils.isTextEmpty(inputField))
                    inputField.setText("");
                break;
            case 4:
                if (!InputUtils.isTextEmpty(inputField))
                    inputField.setText("");
                break;
            case 5:
                if (!InputUtils.isTextEmpty(inputField))
                    inputField.setText("");
                break;
            case 6:
                if (!InputUtils.isTextEmpty(inputField))
                    inputField.setText("");
                break;
            case 7:
                if (!InputUtils.isTextEmpty(inputField))
                    inputField.setText("");
                break;
            // Codes outside 0 to 7 land here with the same behaviour, so no value is rejected.
            default:
                if (!InputUtils.isTextEmpty(inputField))
                    inputField.setText("");
        }
    }
}
