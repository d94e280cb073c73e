/*
 * Handles the two toolbar actions of the per-dua note screen, chosen by type: 0 closes the screen,
 * and any other value opens AddFenlaToActivity for the screen's duaId with the keyboard requested.
 */
package fenlato.ui;

import android.content.Intent;
import android.view.View;

import com.selsavel.android.muslimandquranpro.ui.fenlato.AddFenlaToActivity;
import com.selsavel.android.muslimandquranpro.ui.fenlato.FenlaToListActivity;

public final class NoteListToolbarListener implements View.OnClickListener {
    public final int type;
    public final FenlaToListActivity activity;

    @Override
    public final void onClick(View view) {
        int i = this.type;
        FenlaToListActivity fenlaToListActivity = this.activity;
        switch (i) {
            case 0:
                int i2 = FenlaToListActivity.DEFAULT_ID;
                fenlaToListActivity.finish();
                return;
            default:
                int i3 = FenlaToListActivity.DEFAULT_ID;
                fenlaToListActivity.getClass();
                // Only duaId and showKeyboard are sent; the row listeners pass a noteId instead to
                // open an existing note.
                fenlaToListActivity.startActivity(new Intent(fenlaToListActivity, AddFenlaToActivity.class).putExtra("duaId", fenlaToListActivity.duaId).putExtra("showKeyboard", true));
                return;
        }
    }

    public NoteListToolbarListener(FenlaToListActivity fenlaToListActivity, int i) {
        this.type = i;
        this.activity = fenlaToListActivity;
    }
}
