/*
 * Handles taps on a category row and mirrors BookmarkItemClickListener, except that its holder is
 * a WelverexCategoryViewHolder and every call ends with 0. Types 0 and any type from 2 up open the
 * ChapterInfo at the holder's current position through the activity kept in the adapter's extra
 * field. Type 1 asks for a delete dialog with that entry's id and chapter id. When extra is null,
 * a tap does nothing.
 */
package bookmark;

import app.recordings.MultiViewAdapter;

import android.view.View;

import com.selsavel.android.muslimandquranpro.ui.hisnulbookmark.WelverexBookmarkActivity;

import app.model4.ChapterInfo;

import java.util.List;

final public class BookmarkRowClickListener implements View.OnClickListener {
    // 1 = delete, any other value opens the chapter
    public final int type;
    public final WelverexCategoryViewHolder holder;

    public BookmarkRowClickListener(WelverexCategoryViewHolder holder, int type) {
        this.holder = holder;
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                MultiViewAdapter adapter2 = holder.adapter;

                // The cast requires extra to be a WelverexBookmarkActivity or null. Anything else
                // throws.
                WelverexBookmarkActivity activity = (WelverexBookmarkActivity) adapter2.extra;

                // The position is taken at click time, so it matches the row's current place in
                // items.
                int adapterPosition = holder.getAdapterPosition();
                if (activity != null) {
                    // All four values come from one item. For example, position 0 reads id,
                    // category id, chapter id and title from items.get(0).
                    int cat = ((ChapterInfo) ((List) adapter2.items).get(adapterPosition)).get_Id();
                    int categorieId = ((ChapterInfo) ((List) adapter2.items).get(adapterPosition)).getCategoryId();
                    int chapterId = ((ChapterInfo) ((List) adapter2.items).get(adapterPosition)).getChapterId();
                    String chapterTitle = ((ChapterInfo) ((List) adapter2.items).get(adapterPosition)).getChapter();
                    // The trailing 0 is what distinguishes these calls from the bookmark-row
                    // listener's 1.
                    activity.openWelverexDua(chapterTitle, cat, categorieId, chapterId, 0);
                }
                return;
            case 1:
                MultiViewAdapter adapter3 = holder.adapter;

                WelverexBookmarkActivity activity2 = (WelverexBookmarkActivity) adapter3.extra;

                if (activity2 != null) {
                    // The position is read only after the null check in this branch.
                    int position = holder.getAdapterPosition();
                    int cat = ((ChapterInfo) ((List) adapter3.items).get(position)).get_Id();
                    int chapId = ((ChapterInfo) ((List) adapter3.items).get(position)).getChapterId();

                    // Delete passes just the id and chapter id, with the same trailing 0.
                    activity2.showDeleteDialog(cat, chapId, 0);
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
                    activity3.openWelverexDua(chapterTitle, cat, categorieId, chapterId, 0);
                }
                return;
        }
    }
}
