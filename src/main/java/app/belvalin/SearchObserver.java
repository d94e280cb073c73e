/*
 * Observes a list of books given as Surah objects and rebuilds the activity's BookItem list from
 * it, marking which books are selected. The selected names then go into the search bar, and a new
 * HadithBookAdapter and BookItemClickListener are installed on the book grid over that same list.
 * Kind 0 selects books whose ids are in selectedBookIds, or every book when that set is null; any
 * other kind selects only the book whose id equals bookId. Because adapter and listener share one
 * list, toggles made by the listener are what the adapter draws.
 */
package app.belvalin;

import androidx.lifecycle.Observer;

import app.model.Surah;
import views.SearchToolbarBinding;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.hadithseacrh.BelvaLinActivity;

import java.util.ArrayList;
import java.util.List;

public final class SearchObserver implements Observer {
    /**
     * 0 builds a multi-book selection from selectedBookIds; any other value selects by the single
     * bookId.
     */
    public final int kind;
    public final BelvaLinActivity activity;

    public SearchObserver(BelvaLinActivity belvaLinActivity, int kind) {
        this.kind = kind;
        this.activity = belvaLinActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        int selectedKind = this.kind;
        BelvaLinActivity belvaLinActivity = this.activity;
        // The cast, and the loops below, assume the observed value is a List of Surah.
        List list = (List) obj;
        switch (selectedKind) {
            case 0:
                int defaultId = BelvaLinActivity.DEFAULT_ID;
                StringBuilder bookName = new StringBuilder();
                belvaLinActivity.bookItems = new ArrayList<>();
                int count = 0;
                // When selectedBookIds is null every book is selected, as in the else branch.
                if (belvaLinActivity.selectedBookIds != null) {
                    for (Surah next : (List<Surah>) list) {
                        BookItem bookItem;
                        if (belvaLinActivity.selectedBookIds.contains(Integer.valueOf(next.getId()))) {
                            bookItem = new BookItem(next.getId(), next.getEngName(), true);
                            // Selected names are joined with " | ", e.g. books A and B give "A | B
                            // | " before the trailing separator is cut.
                            bookName.append(next.getEngName());
                            bookName.append(" | ");
                            count++;
                        } else {
                            bookItem = new BookItem(next.getId(), next.getEngName(), false);
                        }
                        belvaLinActivity.bookItems.add(bookItem);
                    }
                } else {
                    for (Surah next : (List<Surah>) list) {
                        BookItem bookItem = new BookItem(next.getId(), next.getEngName(), true);
                        bookName.append(next.getEngName());
                        bookName.append(" | ");
                        belvaLinActivity.bookItems.add(bookItem);
                        count++;
                    }
                }
                // drop the trailing " | "
                String str = new StringBuilder(bookName.substring(0, bookName.length() - 3)).toString();
                ((SearchToolbarBinding) belvaLinActivity.binding.searchBar).booksText.setText(str);
                // Exactly one selected book picks the singular label; zero or several pick the
                // plural.
                if (count == 1) {
                    ((SearchToolbarBinding) belvaLinActivity.binding.searchBar).booksLabel.setText(R.string.search_result_book_singular);
                } else {
                    ((SearchToolbarBinding) belvaLinActivity.binding.searchBar).booksLabel.setText(R.string.search_result_book_plural);
                }
                ArrayList arrayList = belvaLinActivity.bookItems;
                HadithBookAdapter SelectionAdapter = new HadithBookAdapter(belvaLinActivity, arrayList);
                // BookItemClickListener notifies selectionHolder after each toggle, so it must be
                // the same adapter the grid shows, replaced together with it.
                belvaLinActivity.selectionHolder = SelectionAdapter;
                belvaLinActivity.bookGrid.setAdapter(SelectionAdapter);
                belvaLinActivity.bookGrid.setOnItemClickListener(new BookItemClickListener(belvaLinActivity, arrayList));
                return;
            default:
                int defaultBookId = BelvaLinActivity.DEFAULT_ID;
                belvaLinActivity.bookItems = new ArrayList<>();
                for (Surah next : (List<Surah>) list) {
                    BookItem bookItem;
                    // If no book matches bookId, nothing is selected and booksText keeps
                    // its earlier text.
                    if (next.getId() == belvaLinActivity.bookId) {
                        bookItem = new BookItem(next.getId(), next.getEngName(), true);
                        ((SearchToolbarBinding) belvaLinActivity.binding.searchBar).booksText.setText(next.getEngName());
                    } else {
                        bookItem = new BookItem(next.getId(), next.getEngName(), false);
                    }
                    belvaLinActivity.bookItems.add(bookItem);
                }
                ((SearchToolbarBinding) belvaLinActivity.binding.searchBar).booksLabel.setText(R.string.search_result_book_singular);
                ArrayList arrayList2 = belvaLinActivity.bookItems;
                // Same wiring as kind 0: adapter, selectionHolder and click listener all share
                // arrayList2.
                HadithBookAdapter SelectionAdapter2 = new HadithBookAdapter(belvaLinActivity, arrayList2);
                belvaLinActivity.selectionHolder = SelectionAdapter2;
                belvaLinActivity.bookGrid.setAdapter(SelectionAdapter2);
                belvaLinActivity.bookGrid.setOnItemClickListener(new BookItemClickListener(belvaLinActivity, arrayList2));
                return;
        }
    }
}
