/*
 * Answers a button press in a dialog by passing the stored recipients and subject to the
 * fragment's support email method, with a boolean flag chosen by action.
 */
package com.selsavel.android.muslimandquranpro.ui.home;

import android.content.DialogInterface;

public final class ContactSupportDialogClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final SupportFragment fragment;
    public final String[] options;
    public final String subject;

    public ContactSupportDialogClickListener(SupportFragment fragment, String[] options, String subject, int action) {
        this.action = action;
        this.fragment = fragment;
        this.options = options;
        this.subject = subject;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Action 0 passes false and any other value passes true; the index of the pressed button
        // is ignored.
        switch (action) {
            case 0: fragment.sendSupportEmail(options, subject, false); break;
            default: fragment.sendSupportEmail(options, subject, true); break;
        }
    }
}
