/*
 * Gson type token for List<TrackerEvent>, so deserialized elements are TrackerEvent objects
 * instead of generic maps.
 */
package com.selsavel.android.muslimandquranpro.data.sharedprefrence;

import com.selsavel.android.muslimandquranpro.widgets.ramadan.TrackerEvent;

import java.util.List;

import com.google.gson.reflect.TypeToken;

class TrackerEventListTypeToken extends TypeToken<List<TrackerEvent>> {
    public TrackerEventListTypeToken() {}
}
