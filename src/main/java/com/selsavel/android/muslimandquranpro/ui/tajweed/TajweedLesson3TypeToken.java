/*
 * Subclass of Gson's TypeToken whose getType() yields TajweedLesson3Json, to be handed to
 * fromJson.
 */
package com.selsavel.android.muslimandquranpro.ui.tajweed;

import com.selsavel.android.muslimandquranpro.data.model.tajweed.lesson3.TajweedLesson3Json;

class TajweedLesson3TypeToken extends com.google.gson.reflect.TypeToken<TajweedLesson3Json> {
    public TajweedLesson3TypeToken() {}
}
