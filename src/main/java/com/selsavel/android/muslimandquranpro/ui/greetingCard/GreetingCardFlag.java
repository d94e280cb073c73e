package com.selsavel.android.muslimandquranpro.ui.greetingCard;

/**
 * The card editor as the font page's host: told the font picked and the size bar's progress.
 */
public interface GreetingCardFlag {
    void onFontSelected(String font);

    void onFontSizeChanged(int progress);
}
