/*
 * Handles the character-count picker sheet's buttons. Cancel closes it; any other mode writes the
 * picked count into the parent filter sheet's state and label, then closes.
 */
package com.selsavel.android.muslimandquranpro.ui.islamicBabyNames;

import android.view.View;

public final class AnimationEndListener implements View.OnClickListener {
    public final int mode;
    public final CharactersBottomSheet sheet;

    public static final int CANCEL = 0;

    public AnimationEndListener(CharactersBottomSheet sheet, int mode) {
        this.mode = mode;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case CANCEL:
                sheet.dismiss();
                break;
            default:
                FilterIslamicBabyNameBottomSheet parentSheet = sheet.parentSheet;
                int value = sheet.binding.charactersPicker.getValue();
                // Displayed values are indexed from picker value 1, so value 5 shows entry 4.
                String text =
                        sheet.binding.charactersPicker.getDisplayedValues()[sheet.binding.charactersPicker.getValue() - 1];
                // Value 1, the first entry, clears the count to null; FilterClickListener sends 1
                // again for null when it reopens the picker.
                if (value == 1) {
                    parentSheet.filterState.setNoOfCharacters(null);
                } else {
                    parentSheet.filterState.setNoOfCharacters(value);
                }
                parentSheet.binding.charactersText.setText(text);
                sheet.dismiss();
                break;
        }
    }
}
