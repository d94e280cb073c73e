/*
 * Pairs an AppCompatActivity with an index in two final fields; it has no behavior.
 */
package com.selsavel.android.muslimandquranpro.presentation.home;

import androidx.appcompat.app.AppCompatActivity;

public final class HomeActivityHolder {

   public final int index;

   public final AppCompatActivity activity;

   public HomeActivityHolder(AppCompatActivity activity, int index) {
      this.index = index;
      this.activity = activity;
   }
}
