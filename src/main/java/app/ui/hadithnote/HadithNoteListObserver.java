/*
 * Updates the note list screen from two observed values. Action 0 takes a BelvaLinResult and
 * writes the book name, kitab name, title and text into the header labels. Any other action takes
 * the list of notes, replaces the adapter's items, and refreshes the toolbar subtitle and the
 * plural note count.
 */
package app.ui.hadithnote;

import androidx.lifecycle.Observer;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.hadithnote.HadithNoteListActivity;
import com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide.HajjAndUmrahGuideAdapter;

import app.model.BelvaLinResult;

import java.util.List;

public final class HadithNoteListObserver implements Observer {
    public final int action;
    public final HadithNoteListActivity activity;

    public HadithNoteListObserver(HadithNoteListActivity hadithNoteListActivity, int i) {
        this.action = i;
        this.activity = hadithNoteListActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int i = this.action;
        HadithNoteListActivity hadithNoteListActivity = this.activity;
        switch (i) {
            case 0:
                BelvaLinResult belvaLinResult = (BelvaLinResult) obj;
                hadithNoteListActivity.binding.labelOne.setText(belvaLinResult.getBookName());
                // The kitab name is optional; when it is null, labelTwo keeps whatever text it
                // already had.
                if (belvaLinResult.getKitabName() != null) {
                    hadithNoteListActivity.binding.labelTwo.setText(belvaLinResult.getKitabName());
                }
                hadithNoteListActivity.binding.labelFour.setText(belvaLinResult.getTitle());
                hadithNoteListActivity.binding.labelThree.setText(belvaLinResult.getText());
                return;
            default:
                List list = (List) obj;
                HajjAndUmrahGuideAdapter hajjAndUmrahGuideAdapter = hadithNoteListActivity.adapter;
                // The list replaces the adapter's items by reference, and notifyDataSetChanged
                // rebinds every row.
                hajjAndUmrahGuideAdapter.items = list;
                hajjAndUmrahGuideAdapter.notifyDataSetChanged();
                hadithNoteListActivity.binding.subtitleText.setText(R.string.toolbar_notes);
                // getQuantityString picks the plural form by size and formats the same size into
                // it. In English, 1 uses the "one" form and 3 uses "other".
                hadithNoteListActivity.binding.titleText.setText(hadithNoteListActivity.getResources().getQuantityString(R.plurals.note_count, list.size(), Integer.valueOf(list.size())));
                return;
        }
    }
}
