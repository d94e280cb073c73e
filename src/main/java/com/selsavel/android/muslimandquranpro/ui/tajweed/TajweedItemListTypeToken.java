/*
 * Gson type token that captures ArrayList<TajweedItem>, so JSON arrays parse into that element
 * type.
 */
package com.selsavel.android.muslimandquranpro.ui.tajweed;

import java.util.ArrayList;

import tajweeddata.TajweedItem;

class TajweedItemListTypeToken extends com.google.gson.reflect.TypeToken<ArrayList<TajweedItem>> {
    public TajweedItemListTypeToken() {}
}
