/*
 * Handles clicks in the names list activity, and the int action picks going back, opening
 * bookmarks, setting a filter mode, or showing the filter, add or subscription sheet. Each sheet
 * is shown only when the support fragment manager holds no fragment under its tag.
 */
package com.selsavel.android.muslimandquranpro.ui.islamicBabyNames;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.selsavel.android.muslimandquranpro.ui.subscription.SubscriptionBottomSheet;

public final class IslamicBabyNamesActivityClickListener implements View.OnClickListener {
   public final IslamicBabyNamesActivity activity;
   public final int action;

   public IslamicBabyNamesActivityClickListener(IslamicBabyNamesActivity activity, int action) {
      this.action = action;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      IslamicBabyNamesActivity activity;
      // Actions 2 to 5 map to filter modes 3, 2, 0 and 1, not to the same numbers; for example,
      // action 4 sets mode 0. Any action above 7 opens the subscription sheet.
      switch (action) {
         case 0:
            activity = this.activity;
            activity.onBackPressed();
            break;
         case 1:
            activity = this.activity;
            Intent intent = new Intent(activity, IslamicBabyNamesBookmarkActivity.class);
            activity.startActivity(intent);
            break;
         case 2:
            activity = this.activity;
            activity.setFilterMode(3);
            break;
         case 3:
            activity = this.activity;
            activity.setFilterMode(2);
            break;
         case 4:
            activity = this.activity;
            activity.setFilterMode(0);
            break;
         case 5:
            activity = this.activity;
            activity.setFilterMode(1);
            break;
         case 6:
            activity = this.activity;
            DialogFragment filterBottomSheet =new FilterIslamicBabyNameBottomSheet ();
            // The tag check stops a second copy from being added on quick repeated taps; the new
            // instance is created in either case and is simply dropped when a copy is already
            // showing.
            if(activity.getSupportFragmentManager().findFragmentByTag("FilterIslamicBabyNameBottomSheet") == null){
               filterBottomSheet.show(activity.getSupportFragmentManager(), "FilterIslamicBabyNameBottomSheet");
            }
            break;
         case 7:
            activity = this.activity;
            DialogFragment addBottomSheet = new AddIslamicBabyNameBottomSheet();
            if(activity.getSupportFragmentManager().findFragmentByTag("AddIslamicBabyNameBottomSheet") == null){
               addBottomSheet.show(activity.getSupportFragmentManager(), "AddIslamicBabyNameBottomSheet");
            }
            break;
         default:
            activity = this.activity;
            SubscriptionBottomSheet subscriptionBottomSheet = new SubscriptionBottomSheet();
            Bundle itemArgument = new Bundle();
            // The subscription sheet always receives position 0 from this screen.
            itemArgument.putInt("position", 0);
            subscriptionBottomSheet.setArguments(itemArgument);
            if(activity.getSupportFragmentManager().findFragmentByTag("SubscriptionBottomSheet") == null) {
               subscriptionBottomSheet.show(activity.getSupportFragmentManager(), "SubscriptionBottomSheet");
            }
      }

   }
}
