/*
 * An activity that, when created, shows a non-cancelable alert dialog reminding the user to log
 * prayers, built from the dialog_cancel layout with its message line hidden. The positive button
 * uses DialogClickListener with code 8, the negative button uses DialogFinishClickListener with
 * code 1, and key events go to DialogBackKeyListener.
 */
package com.selsavel.android.muslimandquranpro.ui.calviVel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.selsavel.android.muslimandquranpro.DialogBackKeyListener;
import com.selsavel.android.muslimandquranpro.DialogFinishClickListener;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.greetingCard.DialogClickListener;

import androidx.appcompat.app.AlertDialog;

import androidx.core.content.ContextCompat;

/**
 * This dialog shows a reminder to log prayers
 */
public class CalviVelReminderDialog extends AppCompatActivity {

    /**
     * Stores a static final code
     */
    public static final int defaultCode = 0;

    /**
     * Reference to the AlertDialog
     */
    public AlertDialog dialog;

    /**
     * Sets property of dialog
     */
    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prayer_log_dialog);

        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with a null parent because AlertDialog.Builder.setView attaches the view to the
        // dialog itself.
        View v = inflater.inflate(R.layout.dialog_cancel, null);

        //this is the view we attach to the dialog
        TextView heading = (TextView) v.findViewById(R.id.tv_heading);
        TextView message = (TextView) v.findViewById(R.id.tv_message);
        heading.setText(getString(R.string.prayer_log_reminder));
        // GONE removes the message from the layout, so only the heading shows.
        message.setVisibility(View.GONE);

        AlertDialog.Builder builder2 = new AlertDialog.Builder(this, R.style.DeleteAlertDialogTheme);
        builder2.setView(v);

        builder2.setPositiveButton(getString(R.string.log_now), new DialogClickListener(this, 8));

        builder2.setNegativeButton(getString(R.string.cancel), new DialogFinishClickListener(this, 1));
        dialog = builder2.create();
        dialog.getWindow().setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.dialog_bg_12_corners));
        dialog.setOnKeyListener(new DialogBackKeyListener(this, 1));
        // With cancelable off, the back key and touches outside do not dismiss the dialog; back
        // presses reach the key listener set above instead.
        dialog.setCancelable(false);
        dialog.show();
    }
}
