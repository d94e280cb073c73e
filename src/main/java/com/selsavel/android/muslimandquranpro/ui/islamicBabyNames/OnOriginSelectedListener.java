package com.selsavel.android.muslimandquranpro.ui.islamicBabyNames;

/**
 * Receives the origin text chosen in the origin bottom sheet.
 */
public interface OnOriginSelectedListener {

    /**
     * Method that will invoke when the origin is selected
     * @param origin The selected origin.
     */
    public void onOriginSelected(String origin);
}
