/*
 * Subclassing TypeToken lets Gson read TajweedLesson1Json from this class's superclass when
 * parsing JSON.
 */
package com.selsavel.android.muslimandquranpro.ui.tajweed;

import com.selsavel.android.muslimandquranpro.data.model.tajweed.lesson1.TajweedLesson1Json;

import com.google.gson.reflect.TypeToken;

class Lesson1JsonToken
  extends TypeToken<TajweedLesson1Json>
{
  public Lesson1JsonToken() {}
}
