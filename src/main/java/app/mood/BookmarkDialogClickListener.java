/*
 * Turns a confirmed bookmark dialog into one task run. action picks which screen's view models to
 * read, and addMode picks between a task given bookmarkId and a task given duaId. Every input is
 * fixed in the constructor, and onClick ignores both the dialog and the pressed button.
 */
package app.mood;

import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;

import app.bookmark.AndroidHelper;
import app.bridge.TaggedAdapter;
import app.core.TaskHolder;
import app.core.TypedHolder;
import app.dao.welverex.AlphabetItemBinding;
import app.repository.DataLoaderTask;
import app.repository.DuaRepository;
import app.task.BookmarkUpdateTask;
import app.task.ContentTask;

import com.selsavel.android.muslimandquranpro.ui.hisnulbookmark.WelverexBookmarkActivity;
import com.selsavel.android.muslimandquranpro.ui.moodSupplication.MoodDuaBookmarkActivity;

/**
 * Runs when a bookmark dialog is confirmed. action 0 handles the mood screen, and any other value
 * handles the welverex screen. The activity must match that screen's type, or the cast throws.
 */
public final class BookmarkDialogClickListener implements DialogInterface.OnClickListener {
   public final int action;
   public final AppCompatActivity activity;
   /**
    * 0 selects the bookmarkId branch; any other value selects the duaId branch.
    */
   public final int addMode;
   /**
    * Read only when addMode is 0; duaId is read only when addMode is not 0.
    */
   public final int bookmarkId;
   public final int duaId;

   public BookmarkDialogClickListener(AppCompatActivity activity, int addMode, int bookmarkId, int duaId, int action) {
      this.action = action;
      this.activity = activity;
      this.addMode = addMode;
      this.bookmarkId = bookmarkId;
      this.duaId = duaId;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      switch(this.action) {
      case 0: {
         MoodDuaBookmarkActivity moodActivity = (MoodDuaBookmarkActivity)this.activity;
         if (this.addMode == 0) {
            TaggedAdapter repository = moodActivity.bookmarkViewModel.repository;
            // The DAO is cast to the type the task constructor takes, so a repository holding
            // another DAO type fails here with ClassCastException before any task is built.
            new BookmarkUpdateTask((TypedHolder)repository.getDuaDao(), 1).execute(new Integer[]{this.bookmarkId});
         } else {
            AndroidHelper repository = moodActivity.categoryViewModel.getRepository();
            new ContentTask((TaskHolder)repository.dao, 0).execute(new Integer[]{this.duaId});
         }
         break;
      }
      default: {
         WelverexBookmarkActivity welverexActivity = (WelverexBookmarkActivity)this.activity;
         if (this.addMode == 0) {
            TaggedAdapter repository = welverexActivity.welverexViewModel.repository;
            new DataLoaderTask((AlphabetItemBinding)repository.getDao(), 1).execute(new Integer[]{this.bookmarkId});
         } else {
            DuaRepository repository = welverexActivity.bookmarkViewModel.repository;
            // Here the DAO is passed without a cast, unlike the other three branches.
            new ContentTask(repository.dao, 3).execute(new Integer[]{this.duaId});
         }
      }
      }

   }
}
