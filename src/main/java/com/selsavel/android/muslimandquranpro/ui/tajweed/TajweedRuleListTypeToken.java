package com.selsavel.android.muslimandquranpro.ui.tajweed;

import elements.Element;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Type token for deserializing JSON data into an ArrayList of {@link Element}s.
 */
class TajweedRuleListTypeToken extends TypeToken<ArrayList<Element>> {
    /**
     * Carries the generic type ArrayList<Element> past erasure for Gson.
     */
    public TajweedRuleListTypeToken() {}
}
