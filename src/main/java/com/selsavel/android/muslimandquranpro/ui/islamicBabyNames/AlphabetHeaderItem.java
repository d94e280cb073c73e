package com.selsavel.android.muslimandquranpro.ui.islamicBabyNames;

/**
 * Section header row, where letter holds the header text.
 */
public final class AlphabetHeaderItem extends IslamicBabyNameListItem {
    public final String letter;

    /**
     * Creates a list item for a section header.
     *
     * @param letter header text
     */
    public AlphabetHeaderItem(String letter) {
        this.letter = letter;
    }
}
