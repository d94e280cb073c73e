package com.selsavel.android.muslimandquranpro.ui.tajweed;

import elements.Element;
import typetoken.TypeToken2;

import java.util.ArrayList;

/**
 * Type token for deserializing JSON data into an ArrayList of {@link Element}s.
 */
class TajweedRuleListTypeToken extends TypeToken2<ArrayList<Element>> {
    /**
     * Carries the generic type ArrayList<Element> past erasure for Gson.
     */
    public TajweedRuleListTypeToken() {}
}
