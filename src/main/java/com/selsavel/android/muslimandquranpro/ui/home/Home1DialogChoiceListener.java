/*
 * Forwards a dialog button press to Home1Activity.sendDebugEmail with the names and label captured
 * at construction. Position 0 passes true and any other position passes false; the which index the
 * dialog hands to onClick is ignored, so the outcome depends only on the position the listener was
 * built with.
 */
package com.selsavel.android.muslimandquranpro.ui.home;

import android.content.DialogInterface;

public final class Home1DialogChoiceListener implements DialogInterface.OnClickListener {
    public final int position;

    public final Home1Activity activity;

    public final String[] names;

    public final String label;

    private final void sendChoice(Home1Activity activity, String[] names, String label, boolean firstChoice) {
        activity.sendDebugEmail(names, label, firstChoice);
    }

    public Home1DialogChoiceListener(final Home1Activity activity, final String[] names, final String label, final int n) {
        this.position = n;
        this.activity = activity;
        this.names = names;
        this.label = label;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        switch (position) {
            case 0: {
                sendChoice(this.activity, this.names, this.label, true);
                break;
            }
            default: {
                sendChoice(this.activity, this.names, this.label, false);
                break;
            }
        }
    }
}
