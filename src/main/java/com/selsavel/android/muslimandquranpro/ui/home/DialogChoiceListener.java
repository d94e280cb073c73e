/*
 * Forwards a dialog button press to Home2Activity.applyChoice with the choices array and the
 * selected value captured at construction. Action 0 passes true as the third argument and any
 * other action passes false. The pressed button index is ignored, so the outcome depends only on
 * what was captured when the listener was built.
 */
package com.selsavel.android.muslimandquranpro.ui.home;

import android.content.DialogInterface;

public final class DialogChoiceListener implements DialogInterface.OnClickListener {
    public final int action;
    public final Home2Activity activity;
    public final String[] choices;
    public final String selected;

    public DialogChoiceListener(Home2Activity activity, String[] choices, String selected, int action) {
        this.action = action;
        this.activity = activity;
        this.choices = choices;
        this.selected = selected;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.action) {
            case 0:
                Home2Activity activity = this.activity;
                String[] choices = this.choices;
                String selected = this.selected;
                activity.applyChoice(choices, selected, true);
                return;
            default:
                activity = this.activity;
                choices = this.choices;
                selected = this.selected;
                activity.applyChoice(choices, selected, false);
        }
    }
}
