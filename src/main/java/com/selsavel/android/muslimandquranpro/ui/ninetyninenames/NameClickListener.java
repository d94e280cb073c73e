/*
 * Opens the name card sheet on the host activity for the row that a ListNameViewHolder currently
 * shows. Both action codes make the same call, with the holder's adapter position and false. host
 * is cast to NinetyNineNamesActivity, so the adapter must have been built with that activity as
 * host.
 */
package com.selsavel.android.muslimandquranpro.ui.ninetyninenames;

import android.view.View;

public final class NameClickListener implements View.OnClickListener {
   public final int action;
   public final ListNameViewHolder holder;

   public NameClickListener(ListNameViewHolder listNameViewHolder, int i) {
      this.action = i;
      this.holder = listNameViewHolder;
   }

   @Override // android.view.View.OnClickListener
   public final void onClick(View view) {
      switch(this.action) {
         case 0:
            ListNameViewHolder listNameViewHolder = this.holder;
            ((NinetyNineNamesActivity) listNameViewHolder.adapter.host).showCardSheet(listNameViewHolder.getAdapterPosition(), false);
            return;

         default:
            ListNameViewHolder listNameViewHolder2 = this.holder;
            ((NinetyNineNamesActivity) listNameViewHolder2.adapter.host).showCardSheet(listNameViewHolder2.getAdapterPosition(), false);
            return;
      }
   }
}
