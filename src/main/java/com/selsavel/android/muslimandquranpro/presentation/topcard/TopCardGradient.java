/*
 * Top card item holding a gradient drawable and a background color, with equality and hashing over
 * both.
 */
package com.selsavel.android.muslimandquranpro.presentation.topcard;

import android.graphics.drawable.GradientDrawable;

import hashing.HashUtils;

import app.tasks.StringUtils;

public final class TopCardGradient extends TopCardItem {

   public final GradientDrawable drawable;
   public final int bgColor;

   public TopCardGradient(GradientDrawable drawable, int bgColor) {
      this.drawable = drawable;
      this.bgColor = bgColor;
   }

   @Override
   public final boolean equals(Object other) {
      TopCardGradient that;
      if (this != other) {
         if (other instanceof TopCardGradient) {
            that = (TopCardGradient) other;
            // drawable must be non-null, since equals and hashCode call methods on it.
            if (this.drawable.equals(that.drawable) && this.bgColor == that.bgColor) {
               return true;
            }
         }
         return false;
      }
      return true;
   }

   @Override
   public final int hashCode() {
      // Both the drawable's hash and bgColor feed the result, matching the two fields that equals
      // compares.
      int result = HashUtils.combine(-1, this.drawable.hashCode() * 31, 31);
      return Integer.hashCode(this.bgColor) + result;
   }

   @Override
   public final String toString() {
      StringBuilder sb = new StringBuilder("Gradient(drawable=");
      sb.append(this.drawable);
      sb.append(", textColor=");
      // There is no text color field; -1 is always printed in its place.
      sb.append(-1);
      sb.append(", bgColor=");
      return StringUtils.appendAndBuild(sb, this.bgColor, ')');
   }
}
