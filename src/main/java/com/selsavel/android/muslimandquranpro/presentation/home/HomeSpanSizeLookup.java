/*
 * Supplies grid span sizes for the home lists. It reads item view types from a HomeAdapter3 when
 * kind is 0, or from a Home2Activity's adapter otherwise.
 */
package com.selsavel.android.muslimandquranpro.presentation.home;

import androidx.recyclerview.widget.GridLayoutManager;

import com.selsavel.android.muslimandquranpro.ui.home.Home2Activity;
import com.selsavel.android.muslimandquranpro.ui.home.HomeAdapter3;

public final class HomeSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

   public final int kind;

   public final Object target;

   public HomeSpanSizeLookup(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   // Items of view type 2 take one column, all others span the full row of 3
   @Override
   public final int getSpanSize(int position) {
      // A full row is assumed to be three spans; with that, view type 2 items, which return 1, fit
      // three to a row.
      int spanSize = 3;
      switch (this.kind) {
         case 0:
            if (((HomeAdapter3) this.target).getItemViewType(position) == 2) {
               spanSize = 1;
            }

            return spanSize;
         default:
            if (((Home2Activity) this.target).homeAdapter.getItemViewType(position) != 2) {
               return spanSize;
            }
            return 1;
      }
   }
}
