/*
 * Gson type token for List<LogEvent>, so parsed JSON elements become LogEvent objects, not maps.
 */
package com.selsavel.android.muslimandquranpro.data.sharedprefrence;

import com.selsavel.android.muslimandquranpro.widgets.prayerLogs.LogEvent;

import java.util.List;

import com.google.gson.reflect.TypeToken;

class LogEventListTypeToken extends TypeToken<List<LogEvent>> {
    public LogEventListTypeToken() {}
}
