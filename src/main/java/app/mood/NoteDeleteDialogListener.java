/*
 * Deletes a note once the user confirms in a dialog. Each branch casts the stored activity and
 * item, puts the item's id into a one-element Integer array, and executes a delete task built from
 * the repository's data object, always with a 0 flag. When finishAfter is 1 the screen is then
 * closed. The Quran branch also clears the verse's note flag, saves that verse and returns its
 * position with added=false as the activity result before closing.
 */
package app.mood;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import app.bridge.ActivityBinding;
import app.dao.welverex.ComponentHolder;
import app.welverex.task.FenlaToTask;
import app.model.dua.DuaEntry;
import app.model.HadithNote;
import app.core.TaggedHolder;
import app.quran.ui.ItemHolder;
import app.task.DuaNoteTask;
import app.widget.DatabaseTask;

import com.selsavel.android.muslimandquranpro.data.model.quran.Note;
import com.selsavel.android.muslimandquranpro.data.model.quran.Verse;
import com.selsavel.android.muslimandquranpro.ui.hadithnote.HadithNoteListActivity;
import com.selsavel.android.muslimandquranpro.ui.fenlato.FenlaToListActivity;
import com.selsavel.android.muslimandquranpro.ui.moodSupplication.MoodDuaNoteListActivity;
import com.selsavel.android.muslimandquranpro.ui.qurannote.QuranNoteListActivity;

import java.util.ArrayList;

/**
 * Deletes a note after the dialog is confirmed. Mode picks the note kind: 0 is mood dua, 1 is
 * Quran, 2 is hadith, and anything else is welverex. The item and the activity must match that kind,
 * or the casts throw ClassCastException.
 */
public final class NoteDeleteDialogListener implements DialogInterface.OnClickListener {

    private final int mode;
    private final AppCompatActivity activity;
    /**
     * The note to delete, whose runtime type has to match mode.
     */
    private final Object item;
    // 1 closes the list screen once the note is deleted
    private final int finishAfter;

    public NoteDeleteDialogListener(AppCompatActivity part1, Object part2, int part3, int part4) {
        mode = part4;
        activity = part1;
        item = part2;
        finishAfter = part3;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0:
                // execute takes varargs, so the single id travels in a one-element Integer array.
                Integer[] numArray = new Integer[1];
                MoodDuaNoteListActivity activity = (MoodDuaNoteListActivity) this.activity;
                int id = ((DuaEntry) item).getId();
                DuaNoteTask task = new DuaNoteTask(
                        (TaggedHolder) activity.viewModel.repository.delegate, 0
                );
                numArray[0] = id;
                task.execute(numArray);
                // The activity is closed right after the task is started, without waiting for the
                // task.
                if (finishAfter == 1) activity.finish();
                break;
            case 1:
                Integer[] numArray2 = new Integer[1];
                QuranNoteListActivity activity2 = (QuranNoteListActivity) this.activity;
                int id2 = ((Note) item).getId();
                DatabaseTask task2 = new DatabaseTask(
                        (ItemHolder) activity2.noteViewModel.repository.target, 0
                );
                numArray2[0] = id2;
                task2.execute(numArray2);

                if (finishAfter == 1) {
                    // The verse is looked up by the activity's contentId, its note flag is cleared
                    // in memory, and it is written back through updateVerses as a one-item list.
                    Verse verse = activity2.viewModel.getVerse(activity2.contentId);
                    verse.setNoteAdded(false);
                    ArrayList<Verse> arrayList = new ArrayList<>();
                    arrayList.add(verse);
                    activity2.viewModel.updateVerses(arrayList);
                    Intent intent = new Intent();
                    intent.putExtra("position", activity2.position);
                    intent.putExtra("added", false);
                    // The result gives the screen that started this one the verse's list position
                    // and added=false.
                    activity2.setResult(Activity.RESULT_OK, intent);
                    activity2.finish();
                    // Both returns end the method just as break would, because nothing follows the
                    // switch.
                    return;
                }
                return;
            case 2:
                Integer[] numArray3 = new Integer[1];
                HadithNoteListActivity activity3 = (HadithNoteListActivity) this.activity;
                int id3 = ((HadithNote) item).getId();
                // The fully qualified name is needed because the imported DatabaseTask is a
                // different class, used in mode 1.
                db.task.DatabaseTask newTask = new db.task.DatabaseTask(
                        (ActivityBinding) activity3.viewModel.getRepository().getDao(), 0
                );
                numArray3[0] = id3;
                newTask.execute(numArray3);
                if (finishAfter == 1) activity3.finish();
                break;
            default:
                Integer[] numArray4 = new Integer[1];
                FenlaToListActivity activity4 = (FenlaToListActivity) this.activity;
                // The fully qualified name is needed because the imported DuaEntry is the type
                // used in mode 0.
                int id4 = ((app.model4.DuaEntry) item).getId();
                FenlaToTask task3 = new FenlaToTask(
                        (ComponentHolder) activity4.viewModel.databaseProvider.dao, 0
                );
                numArray4[0] = id4;
                task3.execute(numArray4);
                if (finishAfter == 1) activity4.finish();
                break;
        }
    }
}
