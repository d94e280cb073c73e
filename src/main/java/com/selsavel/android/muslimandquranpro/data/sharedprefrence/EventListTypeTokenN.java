/*
 * Second Gson type token for List<Event>, interchangeable with EventListTypeTokenM when
 * deserializing.
 */
package com.selsavel.android.muslimandquranpro.data.sharedprefrence;

import com.selsavel.android.muslimandquranpro.ui.islamicCalendar.Event;

import java.util.List;

import com.google.gson.reflect.TypeToken;

class EventListTypeTokenN extends TypeToken<List<Event>> {
    public EventListTypeTokenN() {}
}
