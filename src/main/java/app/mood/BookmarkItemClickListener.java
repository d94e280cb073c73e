/*
 * Handles taps on a bookmark row. It looks up the ArabicPhrase at the holder's current adapter
 * position and forwards that phrase's ids to the activity stored in the adapter's extra.
 * BookmarkViewHolder creates one listener per control: action 0 for the row, 1 for the delete
 * button and 2 for the edit button.
 */
package app.mood;

import android.view.View;

import app.recordings.MultiViewAdapter;
import app.model.dua.ArabicPhrase;

import com.selsavel.android.muslimandquranpro.ui.moodSupplication.MoodDuaBookmarkActivity;

import java.util.List;

public final class BookmarkItemClickListener implements View.OnClickListener {
   public final int action;
   public final BookmarkViewHolder holder;

   public BookmarkItemClickListener(BookmarkViewHolder holder, int action) {
      this.action = action;
      this.holder = holder;
   }

   @Override
   public final void onClick(View view) {
      // The default branch passes the same arguments as case 0, so the edit button and the row
      // both end in openBookmark; only action 1 asks to remove the bookmark.
      switch(this.action) {
      case 0:
         MultiViewAdapter openAdapter = this.holder.adapter;
         // A null extra makes the tap do nothing, and a non-null extra of another type throws
         // ClassCastException.
         MoodDuaBookmarkActivity openActivity = (MoodDuaBookmarkActivity)openAdapter.extra;
         if (openActivity != null) {
            openActivity.openBookmark(((ArabicPhrase)((List)openAdapter.items).get(this.holder.getAdapterPosition())).getId(), ((ArabicPhrase)((List)openAdapter.items).get(this.holder.getAdapterPosition())).getCategoryId(), 1, ((ArabicPhrase)((List)openAdapter.items).get(this.holder.getAdapterPosition())).getCategory());
         }
         break;
      case 1:
         MultiViewAdapter deleteAdapter = this.holder.adapter;
         MoodDuaBookmarkActivity deleteActivity = (MoodDuaBookmarkActivity)deleteAdapter.extra;
         if (deleteActivity != null) {
            deleteActivity.confirmRemoveBookmark(((ArabicPhrase)((List)deleteAdapter.items).get(this.holder.getAdapterPosition())).getId(), ((ArabicPhrase)((List)deleteAdapter.items).get(this.holder.getAdapterPosition())).getCategoryId(), 1);
         }
         break;
      default:
         MultiViewAdapter editAdapter = this.holder.adapter;
         MoodDuaBookmarkActivity editActivity = (MoodDuaBookmarkActivity)editAdapter.extra;
         if (editActivity != null) {
            editActivity.openBookmark(((ArabicPhrase)((List)editAdapter.items).get(this.holder.getAdapterPosition())).getId(), ((ArabicPhrase)((List)editAdapter.items).get(this.holder.getAdapterPosition())).getCategoryId(), 1, ((ArabicPhrase)((List)editAdapter.items).get(this.holder.getAdapterPosition())).getCategory());
         }
      }

   }
}
