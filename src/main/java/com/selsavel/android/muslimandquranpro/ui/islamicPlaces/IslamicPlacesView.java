package com.selsavel.android.muslimandquranpro.ui.islamicPlaces;

/**
 * The Islamic places screen as its list and details fragments keep it: they take their host as
 * this type when it is one, and cast it to IslamicPlacesActivity to drive the map and the sheet.
 */
public interface IslamicPlacesView {
}
