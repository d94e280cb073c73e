package com.selsavel.android.muslimandquranpro.ui.tajweed;

import com.selsavel.android.muslimandquranpro.data.model.tajweed.lesson3.TajweedLesson3Json;

import reflection.TypeToken2;

/**
 * Passes TajweedLesson3Json to TypeToken2 as the type argument.
 */
class Lesson3JsonToken
  extends TypeToken2<TajweedLesson3Json>
{
  public Lesson3JsonToken() {}
}
