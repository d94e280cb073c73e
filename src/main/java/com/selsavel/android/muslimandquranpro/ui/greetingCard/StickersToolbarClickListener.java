/*
 * Handles two toolbar buttons of GreetingCardStickersActivity by the position given at
 * construction: 0 runs the activity's back handling, and any other value opens
 * GreetingCardTemplatesSheet through the activity's support fragment manager.
 */
package com.selsavel.android.muslimandquranpro.ui.greetingCard;

import android.view.View;

import androidx.fragment.app.DialogFragment;

public final class StickersToolbarClickListener
        implements View.OnClickListener {


    public final int position;
    public final GreetingCardStickersActivity activity;

    public StickersToolbarClickListener(GreetingCardStickersActivity activity, int i) {
        this.position = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.position) {
            case 0:
                activity.onBackPressed();
                break;
            default:
                // A new sheet is created on each click, even when the check below skips showing
                // it.
                DialogFragment fragment = new GreetingCardTemplatesSheet();
                // Show the templates sheet only if it is not already shown
                if (activity.getSupportFragmentManager().findFragmentByTag("GreetingCardTemplatesSheet") == null) {
                    // This tag is the one the check above looks up, so the two strings must stay
                    // identical for the duplicate guard to work.
                    fragment.show(activity.getSupportFragmentManager(), "GreetingCardTemplatesSheet");
                }

        }
    }
}
