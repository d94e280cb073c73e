/*
 * Routes taps on the Ramadan activity by mode. Mode 0 opens the fasting tracker calendar, 1 the
 * timings, 2 the duas, 3 and 4 the other-dua screen with category 1 or 2, and 5 goes back. Any
 * other mode opens the subscription sheet.
 */
package com.selsavel.android.muslimandquranpro.ui.ramadan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.selsavel.android.muslimandquranpro.ui.subscription.SubscriptionBottomSheet;

public final class RamadanNavClickListener implements View.OnClickListener {
    public final int mode;

    public final RamadanActivity activity;

    public RamadanNavClickListener(RamadanActivity receiver, int mode) {
        this.mode = mode;
        this.activity = receiver;
    }

    @Override
    final public void onClick(View it) {
        int mode_1 = this.mode;
        RamadanActivity this_receiver = this.activity;
        // The default branch is listed first but, as in any switch, runs only when no case from 0
        // to 5 matches.
        switch (mode_1) {
            default:
                SubscriptionBottomSheet bottomSheet = new SubscriptionBottomSheet();
                Bundle bundle = new Bundle();
                // The sheet opens at position 0 and is shown only if no fragment tagged
                // SubscriptionBottomSheet exists, so repeated taps don't open a second one.
                bundle.putInt("position", 0);
                bottomSheet.setArguments(bundle);
                if (this_receiver.getSupportFragmentManager().findFragmentByTag("SubscriptionBottomSheet") == null) {
                    bottomSheet.show(this_receiver.getSupportFragmentManager(), "SubscriptionBottomSheet");
                    return;
                }
                return;

            case 5:
                this_receiver.onBackPressed();
                return;

            case 1:
                RamadanActivity context = this_receiver;
                context.startActivity(new Intent(context, RamadanTimingsActivity.class));
                return;

            case 2:
                RamadanActivity context_1 = this_receiver;
                context_1.startActivity(new Intent(context_1, RamadanDuasActivity.class));
                return;

            case 3:
                RamadanActivity context_2 = this_receiver;
                // The category extra is the only difference between modes 3 and 4.
                Intent intent = new Intent(context_2, RamadanOtherDuaActivity.class).putExtra("category", 1);
                context_2.startActivity(intent);
                return;

            case 4:
                RamadanActivity context_3 = this_receiver;
                Intent intent_1 = new Intent(context_3, RamadanOtherDuaActivity.class).putExtra("category", 2);
                context_3.startActivity(intent_1);
                return;

            case 0:
                RamadanActivity context_4 = this_receiver;
                context_4.startActivity(new Intent(context_4, FastingTrackerCalendarActivity.class));
                return;
        }
    }
}
