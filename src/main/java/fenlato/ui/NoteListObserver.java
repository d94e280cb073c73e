/*
 * Updates the per-dua note screen from two observed values, chosen by type. Type 0 receives a
 * ReadingItem and fills the category, chapter, title and body texts. Any other type receives the
 * list of notes, hands it to the adapter and refreshes the toolbar title and the note count.
 */
package fenlato.ui;

import androidx.lifecycle.Observer;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide.HajjAndUmrahGuideAdapter;
import com.selsavel.android.muslimandquranpro.ui.fenlato.FenlaToListActivity;

import app.model4.ReadingItem;

import java.util.List;

public final class NoteListObserver implements Observer {
    public final int type;
    public final FenlaToListActivity activity;

    public NoteListObserver(FenlaToListActivity fenlaToListActivity, int i) {
        this.type = i;
        this.activity = fenlaToListActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                ReadingItem readingItem = (ReadingItem) obj;
                FenlaToListActivity fenlaToListActivity = this.activity;
                fenlaToListActivity.binding.categoryText.setText(readingItem.getCategory());
                // The chapter text is written only when it is non-null, so a null chapter leaves
                // the view's previous text in place.
                if (readingItem.getChapter() != null) {
                    fenlaToListActivity.binding.chapterText.setText(readingItem.getChapter());
                }
                fenlaToListActivity.binding.titleText.setText(readingItem.getTitle());
                fenlaToListActivity.binding.bodyText.setText(readingItem.getText());
                return;
            default:
                List list = (List) obj;
                FenlaToListActivity fenlaToListActivity2 = this.activity;
                HajjAndUmrahGuideAdapter adapter = fenlaToListActivity2.adapter;
                // The list is assigned directly and notifyDataSetChanged redraws every row.
                adapter.items = list;
                adapter.notifyDataSetChanged();
                fenlaToListActivity2.binding.toolbarTitle.setText(R.string.toolbar_notes);
                // The size both picks the plural form and fills the format argument, so an empty
                // list still shows a count of 0 in its own quantity form.
                fenlaToListActivity2.binding.countText.setText(fenlaToListActivity2.getResources().getQuantityString(R.plurals.note_count, list.size(), Integer.valueOf(list.size())));
                return;
        }
    }
}
