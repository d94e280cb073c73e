/*
 * Handles button presses for several note and download dialogs. The integer action, fixed at
 * construction, chooses which branch runs and how the two stored objects are cast. Actions 0, 4, 6
 * and 8 copy a non-blank title from a dialog field into the owning screen's title view. Actions 1,
 * 2, 7 and the default branch pass a note id to a database task in mode 0. Action 3 clears a
 * hadith bookmark and action 5 wipes one reciter's downloads. The casts assume the caller paired
 * each action with matching target and payload types, and a mismatch throws ClassCastException.
 */
package app.mood;

import android.content.DialogInterface;
import android.os.Environment;

import com.google.android.material.textfield.TextInputEditText;
import com.selsavel.android.muslimandquranpro.data.model.moodSupplication.NoteWithCount;
import com.selsavel.android.muslimandquranpro.data.model.hadith.Content;
import com.selsavel.android.muslimandquranpro.data.model.quran.Verse;
import com.selsavel.android.muslimandquranpro.ui.hadithbookmark.HadithBookmarkActivity;
import com.selsavel.android.muslimandquranpro.ui.hadithnote.AddHadithNoteActivity;
import com.selsavel.android.muslimandquranpro.ui.hadithnote.HadithAllNoteActivity;
import com.selsavel.android.muslimandquranpro.ui.fenlato.AddFenlaToActivity;
import com.selsavel.android.muslimandquranpro.ui.fenlato.WelverexAllNoteActivity;
import com.selsavel.android.muslimandquranpro.ui.moodSupplication.AddMoodDuaNoteActivity;
import com.selsavel.android.muslimandquranpro.ui.moodSupplication.MoodDuaAllNoteActivity;
import com.selsavel.android.muslimandquranpro.ui.qurannaviagte.NotesFragment;
import com.selsavel.android.muslimandquranpro.ui.qurannote.AddQuranNoteActivity;
import com.selsavel.android.muslimandquranpro.ui.quranrecitation.DownloadCancelable;
import com.selsavel.android.muslimandquranpro.ui.quranrecitation.RecitationPlayer;
import com.selsavel.android.muslimandquranpro.ui.quranrecitationsetting.ReciterDetailFragment;
import app.task.DuaNoteTask;
import app.widget.DatabaseTask;
import app.core.TaggedHolder;
import app.quran.ui.ItemHolder;
import app.bridge.ActivityBinding;
import app.welverex.task.FenlaToTask;
import viewmodel.HadithNoteViewModel;
import privera.viewmodel.RoomBackedViewModel;
import app.dao.welverex.ComponentHolder;
import calendar.CrashlyticsHolder;
import viewmodel.MoodDuaViewModel;
import viewmodel.QuranNoteViewModel;

import java.io.File;
import java.util.ArrayList;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final Object payload;
    public final Object target;

    /**
     * The first object argument becomes target and the second becomes payload, so
     * NoteSaveClickListener's new DialogClickListener(0, activity, field) stores the activity as
     * target and the edit field as payload.
     */
    public DialogClickListener(int i, Object obj, Object obj2) {
        this.action = i;
        this.target = obj;
        this.payload = obj2;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int currentAction = this.action;
        Object payloadObject = this.payload;
        Object targetObject = this.target;
        switch (currentAction) {
            case 0:
                AddMoodDuaNoteActivity addMoodDuaNoteActivity = (AddMoodDuaNoteActivity) targetObject;
                TextInputEditText textInputEditText = (TextInputEditText) payloadObject;
                int moodDefaultId = AddMoodDuaNoteActivity.DEFAULT_ID;
                // The check trims and compares to the empty string, so a whitespace-only title
                // changes nothing; the text actually copied is untrimmed, so ' Morning ' passes
                // and is stored with its spaces.
                if (!textInputEditText.getText().toString().trim().equalsIgnoreCase("")) {
                    addMoodDuaNoteActivity.binding.titleView.setText(textInputEditText.getText());
                    dialogInterface.cancel();
                    return;
                }
                return;
            case 1:
                MoodDuaAllNoteActivity moodDuaAllNoteActivity = (MoodDuaAllNoteActivity) targetObject;
                NoteWithCount noteWithCount = (NoteWithCount) payloadObject;
                MoodDuaViewModel moodDuaViewModel = moodDuaAllNoteActivity.moodDuaViewModel;
                int id = noteWithCount.getId();
                CrashlyticsHolder crashlyticsHolder = moodDuaViewModel.repository;
                // Only the id crosses into the task, which is built on the repository's delegate
                // cast to TaggedHolder; mode 0 is what separates this call from the mode 1 and
                // mode 2 calls in NoteSaveClickListener.
                new DuaNoteTask((TaggedHolder) crashlyticsHolder.delegate, 0).execute(Integer.valueOf(id));
                return;
            case 2:
                NotesFragment notesFragment = (NotesFragment) targetObject;
                com.selsavel.android.muslimandquranpro.data.db.quran.NoteWithCount quranNote = (com.selsavel.android.muslimandquranpro.data.db.quran.NoteWithCount) payloadObject;
                QuranNoteViewModel quranNoteViewModel = notesFragment.noteViewModel;
                int quranNoteId = quranNote.getId();
                new DatabaseTask((ItemHolder) quranNoteViewModel.repository.target, 0).execute(Integer.valueOf(quranNoteId));
                // The verse is reset only when getCount() is exactly 1: the verse found by
                // getVerId() has its note flag cleared and is sent back through updateVerses in a
                // one-element list, while any other count leaves the verse untouched.
                if (quranNote.getCount() == 1) {
                    Verse verse = notesFragment.layoutViewModel.getVerse(quranNote.getVerId());
                    verse.setNoteAdded(false);
                    ArrayList verses = new ArrayList();
                    verses.add(verse);
                    notesFragment.layoutViewModel.updateVerses(verses);
                    return;
                }
                return;
            case 3:
                HadithBookmarkActivity hadithBookmarkActivity = (HadithBookmarkActivity) targetObject;
                Content content = (Content) payloadObject;
                int defaultIndex = HadithBookmarkActivity.DEFAULT_INDEX;
                // The flag is cleared only when set, but updateContent runs in both cases, so an
                // entry that is already unbookmarked is still written back.
                if (content.isBookmarked()) {
                    content.setBookmarked(false);
                }
                hadithBookmarkActivity.viewModel.updateContent(content);
                return;
            case 4:
                AddQuranNoteActivity addQuranNoteActivity = (AddQuranNoteActivity) targetObject;
                TextInputEditText quranTitleInput = (TextInputEditText) payloadObject;
                int quranDefaultId = AddQuranNoteActivity.DEFAULT_ID;
                if (!quranTitleInput.getText().toString().trim().equalsIgnoreCase("")) {
                    // Same non-blank title rule as action 0, applied to Quran notes.
                    addQuranNoteActivity.binding.titleView.setText(quranTitleInput.getText());
                    dialogInterface.cancel();
                    return;
                }
                return;
            case 5:
                ReciterDetailFragment reciterDetailFragment = (ReciterDetailFragment) targetObject;
                RecitationPlayer recitationPlayer = (RecitationPlayer) payloadObject;
                reciterDetailFragment.audioService.stopPlayback();
                // Builds the reciter's folder as the app's external Downloads files directory
                // followed by /Reciters/ and the reciter name; playback has already been stopped
                // before this path is built and before any files are removed.
                String path = reciterDetailFragment.context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath() + "/Reciters/" + reciterDetailFragment.reciter.getName();
                File file = new File(path);
                // The loop always cancels the head of the list and exits only when the list is
                // empty, so it depends on each cancel() taking its entry out of
                // recitationPlayer.downloads.
                while (recitationPlayer.downloads.size() != 0) {
                    ((DownloadCancelable) recitationPlayer.downloads.get(0)).cancel();
                }
                // Deletion runs only after every pending download has been cancelled, and
                // updateDownloadViews then redraws the fragment's download state.
                ReciterDetailFragment.deleteFiles(file);
                reciterDetailFragment.updateDownloadViews();
                return;
            case 6:
                AddHadithNoteActivity addHadithNoteActivity = (AddHadithNoteActivity) targetObject;
                TextInputEditText hadithTitleInput = (TextInputEditText) payloadObject;
                int noId = AddHadithNoteActivity.NO_ID;
                if (!hadithTitleInput.getText().toString().trim().equalsIgnoreCase("")) {
                    // Same title rule again, applied to hadith notes.
                    addHadithNoteActivity.binding.titleView.setText(hadithTitleInput.getText());
                    dialogInterface.cancel();
                    return;
                }
                return;
            case 7:
                HadithAllNoteActivity hadithAllNoteActivity = (HadithAllNoteActivity) targetObject;
                com.selsavel.android.muslimandquranpro.data.model.hadith.NoteWithCount hadithNote = (com.selsavel.android.muslimandquranpro.data.model.hadith.NoteWithCount) payloadObject;
                HadithNoteViewModel hadithNoteViewModel = hadithAllNoteActivity.viewModel;
                int hadithNoteId = hadithNote.getId();
                // Same id-only hand-off as action 1, but here the task is db.task.DatabaseTask,
                // built on the view model holder's DAO cast to ActivityBinding.
                new db.task.DatabaseTask((ActivityBinding) hadithNoteViewModel.holder.getDao(), 0).execute(Integer.valueOf(hadithNoteId));
                return;
            case 8:
                AddFenlaToActivity addFenlaToActivity = (AddFenlaToActivity) targetObject;
                TextInputEditText welverexTitleInput = (TextInputEditText) payloadObject;
                int welverexDefaultId = AddFenlaToActivity.DEFAULT_ID;
                // Same title rule as action 0, applied to welverex notes.
                if (!welverexTitleInput.getText().toString().trim().equalsIgnoreCase("")) {
                    addFenlaToActivity.binding.titleView.setText(welverexTitleInput.getText());
                    dialogInterface.cancel();
                    return;
                }
                return;
            default:
                // Every action value above 7 lands here and must carry a welverex note.
                WelverexAllNoteActivity welverexAllNoteActivity = (WelverexAllNoteActivity) targetObject;
                com.selsavel.android.muslimandquranpro.data.model.privera.NoteWithCount fenlaTo = (com.selsavel.android.muslimandquranpro.data.model.privera.NoteWithCount) payloadObject;
                RoomBackedViewModel roomBackedViewModel = welverexAllNoteActivity.viewModel;
                int fenlaToId = fenlaTo.getId();
                // Welverex notes follow the same pattern: the id goes to a FenlaToTask in mode 0,
                // built on the DAO behind the view model's databaseProvider.
                new FenlaToTask((ComponentHolder) roomBackedViewModel.databaseProvider.dao, 0).execute(Integer.valueOf(fenlaToId));
                return;
        }
    }
}
