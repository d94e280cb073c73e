/*
 * Click listener for a dialog that finishes the host activity whenever any button is clicked. The
 * which argument is ignored, so positive, negative and neutral buttons behave alike.
 */
package com.selsavel.android.muslimandquranpro;

import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;

import com.selsavel.android.muslimandquranpro.ui.calviVel.CalviVelReminderDialog;

public final class DialogFinishClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final AppCompatActivity activity;

    public DialogFinishClickListener(AppCompatActivity appCompatActivity,int kind) {
        this.kind = kind;
        this.activity = appCompatActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Kind 0 needs a DailyVerseDialog and any other kind a CalviVelReminderDialog; a
        // mismatched activity throws ClassCastException.
        switch (this.kind) {
            case 0:
                ((DailyVerseDialog) this.activity).finish();
                return;
            default:
                ((CalviVelReminderDialog) this.activity).finish();
                return;
        }
    }
}
