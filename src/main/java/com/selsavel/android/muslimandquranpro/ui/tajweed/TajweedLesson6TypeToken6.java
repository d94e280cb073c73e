/*
 * Subclass of Gson's TypeToken whose getType() yields TajweedLesson6Json, to be handed to
 * fromJson.
 */
package com.selsavel.android.muslimandquranpro.ui.tajweed;

import com.selsavel.android.muslimandquranpro.data.model.tajweed.lesson6.TajweedLesson6Json;

class TajweedLesson6TypeToken6 extends com.google.gson.reflect.TypeToken<TajweedLesson6Json> {
    public TajweedLesson6TypeToken6() {}
}
