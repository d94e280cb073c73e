/*
 * Empty interface declaring no methods; implementing it adds no behaviour.
 */
package com.selsavel.android.muslimandquranpro.ui.islamicPlaces;

public interface IslamicPlaceMarker {
}
