/*
 * Handles taps in a bookmark row. The activity comes from the adapter's extra field, and the entry
 * is the ChapterInfo at the holder's current adapter position. Types 0 and any type from 2 up open
 * that entry by passing its title, id, category id and chapter id, with 1 as the last argument.
 * Type 1 asks for a delete dialog with the id, chapter id and 1. When extra is null, a tap does
 * nothing.
 */
package bookmark;

import app.recordings.MultiViewAdapter;

import android.view.View;

import com.selsavel.android.muslimandquranpro.ui.hisnulbookmark.WelverexBookmarkActivity;

import app.model4.ChapterInfo;

import java.util.List;

final public class BookmarkItemClickListener implements View.OnClickListener {
    // 1 = delete, any other value opens the chapter
    public final int type;
    public final WelverexBookmarkViewHolder holder;

    public BookmarkItemClickListener(WelverexBookmarkViewHolder holder, int type) {
        this.holder = holder;
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                MultiViewAdapter adapter2 = holder.adapter;

                // extra is cast to WelverexBookmarkActivity, so the adapter must hold that
                // activity or null. Any other type throws here.
                WelverexBookmarkActivity activity = (WelverexBookmarkActivity) adapter2.extra;

                // The position is read at click time, so the row's current place in the list is
                // used rather than the one it had when bound.
                int adapterPosition = holder.getAdapterPosition();
                if (activity != null) {
                    // All four values come from the same item. For example, position 2 reads id,
                    // category id, chapter id and title from items.get(2).
                    int cat = ((ChapterInfo) ((List) adapter2.items).get(adapterPosition)).get_Id();
                    int categorieId = ((ChapterInfo) ((List) adapter2.items).get(adapterPosition)).getCategoryId();
                    int chapterId = ((ChapterInfo) ((List) adapter2.items).get(adapterPosition)).getChapterId();
                    String chapterTitle = ((ChapterInfo) ((List) adapter2.items).get(adapterPosition)).getChapter();
                    // The trailing 1 separates these calls from BookmarkRowClickListener, which
                    // passes 0 to the same methods.
                    activity.openWelverexDua(chapterTitle, cat, categorieId, chapterId, 1);
                }
                return;
            case 1:
                MultiViewAdapter adapter3 = holder.adapter;

                WelverexBookmarkActivity activity2 = (WelverexBookmarkActivity) adapter3.extra;

                if (activity2 != null) {
                    // In this branch the position is read only after the null check.
                    int position = holder.getAdapterPosition();
                    int cat = ((ChapterInfo) ((List) adapter3.items).get(position)).get_Id();
                    int chapId = ((ChapterInfo) ((List) adapter3.items).get(position)).getChapterId();
                    // Delete needs only the two ids, plus the same trailing 1.
                    activity2.showDeleteDialog(cat, chapId, 1);
                }
                return;
            // Any type from 2 up repeats the open path of type 0.
            default:
                MultiViewAdapter adapter = holder.adapter;

                WelverexBookmarkActivity activity3 = (WelverexBookmarkActivity) adapter.extra;

                int pos = holder.getAdapterPosition();
                if (activity3 != null) {
                    int cat = ((ChapterInfo) ((List) adapter.items).get(pos)).get_Id();
                    int categorieId = ((ChapterInfo) ((List) adapter.items).get(pos)).getCategoryId();
                    int chapterId = ((ChapterInfo) ((List) adapter.items).get(pos)).getChapterId();
                    String chapterTitle = ((ChapterInfo) ((List) adapter.items).get(pos)).getChapter();
                    activity3.openWelverexDua(chapterTitle, cat, categorieId, chapterId, 1);
                }
                return;
        }
    }
}
