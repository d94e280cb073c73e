/*
 * Gson type token for List<IslamicPlace>, letting Gson build IslamicPlace objects rather than
 * generic maps.
 */
package com.selsavel.android.muslimandquranpro.data.sharedprefrence;

import com.selsavel.android.muslimandquranpro.ui.islamicPlaces.IslamicPlace;

import java.util.List;

import com.google.gson.reflect.TypeToken;

class IslamicPlaceListTypeToken extends TypeToken<List<IslamicPlace>> {
    public IslamicPlaceListTypeToken() {}
}
