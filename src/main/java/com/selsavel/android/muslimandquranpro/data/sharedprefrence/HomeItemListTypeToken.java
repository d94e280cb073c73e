/*
 * Gson type token for a list of PlaceInfo entries, whatever the home-item name suggests.
 */
package com.selsavel.android.muslimandquranpro.data.sharedprefrence;

import com.selsavel.android.muslimandquranpro.ui.home.PlaceInfo;

import java.util.List;

import com.google.gson.reflect.TypeToken;

class HomeItemListTypeToken extends TypeToken<List<PlaceInfo>> {
    public HomeItemListTypeToken() {}
}
