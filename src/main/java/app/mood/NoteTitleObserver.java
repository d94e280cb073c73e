/*
 * Reacts to two live values for the mood dua note editor: action 0 receives the stored note and
 * loads it into the screen, and any other action receives a note count used to suggest a default
 * title.
 */
package app.mood;

import androidx.lifecycle.Observer;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.moodSupplication.AddMoodDuaNoteActivity;
import app.model.dua.DuaEntry;

public final class NoteTitleObserver implements Observer {
    public final int action;
    public final AddMoodDuaNoteActivity activity;

    public NoteTitleObserver(AddMoodDuaNoteActivity addMoodDuaNoteActivity, int i) {
        this.action = i;
        this.activity = addMoodDuaNoteActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int i = this.action;
        AddMoodDuaNoteActivity addMoodDuaNoteActivity = this.activity;
        switch (i) {
            case 0:
                DuaEntry duaEntry = (DuaEntry) obj;
                // A null entry closes the editor rather than showing an empty form.
                if (duaEntry == null) {
                    int defaultId = AddMoodDuaNoteActivity.DEFAULT_ID;
                    addMoodDuaNoteActivity.finish();
                    return;
                }
                addMoodDuaNoteActivity.binding.noteInput.setText(duaEntry.getDesc());
                addMoodDuaNoteActivity.binding.noteInput.setSelection(duaEntry.getDesc().length());
                addMoodDuaNoteActivity.binding.titleView.setText(duaEntry.getTitle());
                // Keeping the entry lets the save and back buttons compare the edits against it.
                addMoodDuaNoteActivity.note = duaEntry;
                return;
            default:
                int intValue = ((Integer) obj).intValue();
                // Only an empty title gets the suggestion, so a loaded or typed title is kept; a
                // count of 3 fills in note_title formatted with 4.
                if (addMoodDuaNoteActivity.binding.titleView.getText().toString().isEmpty()) {
                    addMoodDuaNoteActivity.binding.titleView.setText(addMoodDuaNoteActivity.getString(R.string.note_title, Integer.valueOf(intValue + 1)));
                    return;
                }
                return;
        }
    }
}
