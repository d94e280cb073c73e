/*
 * Feeds observed values into the note editor, chosen by type: 0 takes the note's DuaEntry and
 * fills the inputs, and any other value takes an integer used for a default title.
 */
package fenlato.ui;

import androidx.lifecycle.Observer;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.fenlato.AddFenlaToActivity;

import app.model4.DuaEntry;

public final class AddNoteObserver implements Observer {
    public final int type;
    public final AddFenlaToActivity activity;

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                DuaEntry duaEntry = (DuaEntry) obj;
                AddFenlaToActivity addFenlaToActivity = this.activity;
                // A null entry finishes the editor; otherwise the entry becomes dataSource, which
                // the back and save handlers compare the inputs against.
                if (duaEntry != null) {
                    addFenlaToActivity.binding.descriptionInput.setText(duaEntry.getDesc());
                    addFenlaToActivity.binding.descriptionInput.setSelection(duaEntry.getDesc().length());
                    addFenlaToActivity.binding.titleInput.setText(duaEntry.getTitle());
                    addFenlaToActivity.dataSource = duaEntry;
                    return;
                }
                int i = AddFenlaToActivity.DEFAULT_ID;
                addFenlaToActivity.finish();
                return;
            default:
                int intValue = ((Integer) obj).intValue();
                AddFenlaToActivity addFenlaToActivity2 = this.activity;
                // The default title is set only while the field is empty, so a loaded or typed
                // title is kept. The format gets the value plus one, so 4 gives the title numbered
                // 5.
                if (addFenlaToActivity2.binding.titleInput.getText().toString().isEmpty()) {
                    addFenlaToActivity2.binding.titleInput.setText(addFenlaToActivity2.getString(R.string.note_title, Integer.valueOf(intValue + 1)));
                    return;
                }
                return;
        }
    }

    public AddNoteObserver(AddFenlaToActivity addFenlaToActivity, int i) {
        this.type = i;
        this.activity = addFenlaToActivity;
    }
}
