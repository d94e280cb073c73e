/*
 * Subclassing TypeToken lets Gson read TajweedLesson3Json from this class's superclass when
 * parsing JSON.
 */
package com.selsavel.android.muslimandquranpro.ui.tajweed;

import com.selsavel.android.muslimandquranpro.data.model.tajweed.lesson3.TajweedLesson3Json;

import com.google.gson.reflect.TypeToken;

class Lesson3JsonToken
  extends TypeToken<TajweedLesson3Json>
{
  public Lesson3JsonToken() {}
}
