/*
 * Key listener for a dialog that dismisses the dialog and finishes its host activity when the back
 * key is released. The kind field chooses the activity's type: 0 casts it to DailyVerseDialog, and
 * any other value casts it to CalviVelReminderDialog. Every key event returns true, so all keys
 * are consumed and none reaches the dialog's default handling.
 */
package com.selsavel.android.muslimandquranpro;

import android.content.DialogInterface;
import android.view.KeyEvent;

import androidx.appcompat.app.AppCompatActivity;

import com.selsavel.android.muslimandquranpro.ui.calviVel.CalviVelReminderDialog;

public final class DialogBackKeyListener implements DialogInterface.OnKeyListener {
    public final int kind;
    public final AppCompatActivity activity;

    public DialogBackKeyListener(AppCompatActivity appCompatActivity,int kind) {
        this.kind = kind;
        this.activity = appCompatActivity;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        switch (this.kind) {
            case 0:
                // 4 is KeyEvent.KEYCODE_BACK.
                if (keyCode != 4) {
                    return true;
                }
                // 1 is KeyEvent.ACTION_UP, so the key-down event is swallowed and the close runs
                // once per press.
                if (keyEvent.getAction() == 1) {
                    dialogInterface.dismiss();
                    ((DailyVerseDialog) this.activity).finish();
                }
                return true;
            default:
                if (keyCode != 4) {
                    return true;
                }
                if (keyEvent.getAction() == 1) {
                    dialogInterface.dismiss();
                    ((CalviVelReminderDialog) this.activity).finish();
                }
                return true;
        }
    }
}
