/*
 * On dialog dismissal, onDismiss reads the static QuranActivity.dialogState into a local and
 * changes nothing else.
 */
package app.quran.ui;

import android.content.DialogInterface;

import com.selsavel.android.muslimandquranpro.ui.quran.QuranActivity;

public final class QuranDismissListener implements DialogInterface.OnDismissListener {
    public QuranDismissListener() {
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        int state = QuranActivity.dialogState;
    }
}
