/*
 * Declares four callbacks with no default bodies, so every implementer must supply all four.
 */
package com.selsavel.android.muslimandquranpro.ui.home;

public interface HomeCallbacks {
    void onSurahSelected(int index);
    void onIslamicDateToggled(boolean enabled);
    void onTabChanged(int tabId);
    void onDataRefreshed();
}
