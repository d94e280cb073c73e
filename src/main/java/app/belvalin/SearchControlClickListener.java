/*
 * Dispatches clicks on the hadith search screen's controls by the action code given at
 * construction. The actions fill the search box from a tapped suggestion's tag, toggle the book,
 * chapter and content filters stored in shared preferences, close the screen, open the books
 * dialog, clear the recent searches, or empty the search box. A filter toggle refuses to turn off
 * the last enabled filter, writes the new flag, restyles the matching tab and, when a query
 * exists, resets the results and schedules the activity's sheetListener runnable one second later
 * on the main handler.
 */
package app.belvalin;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import core.HomeUtils;
import app.input.InputUtils;
import views.SearchToolbarBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences;
import com.selsavel.android.muslimandquranpro.ui.hadithseacrh.BelvaLinActivity;
import com.selsavel.android.muslimandquranpro.ui.tajweed.UiTaskRunnable;

public final class SearchControlClickListener implements View.OnClickListener {
    /**
     * Set once per control; codes 0 to 7 have their own branches and any other value toggles the
     * book filter.
     */
    public final int action;
    public final BelvaLinActivity searchActivity;

    public SearchControlClickListener(BelvaLinActivity belvaLinActivity, int action) {
        this.action = action;
        this.searchActivity = belvaLinActivity;
    }

    @Override
    public final void onClick(View view) {
        int selectedAction = this.action;
        final BelvaLinActivity searchActivity = this.searchActivity;
        switch (selectedAction) {
            // Actions 0 and 3 behave the same: the clicked view's tag, which must be a String,
            // goes into the search box, the cursor moves to its end and the suggestions list is
            // hidden.
            case 0:
                ((SearchToolbarBinding) searchActivity.binding.searchBar).searchInput.setText((String) view.getTag());
                TextInputEditText searchInput = ((SearchToolbarBinding) searchActivity.binding.searchBar).searchInput;
                searchInput.setSelection(searchInput.getText().length());
                ((LinearLayout) searchActivity.binding.suggestionsLayout).setVisibility(View.GONE);
                return;
            case 1:
                UiTaskRunnable chapterSearchRunnable = searchActivity.sheetListener;
                // Chapter filter is on: it may only go off while the book or content filter is
                // still on, and all three keys read as true when never written. E.g. book off and
                // content off leaves chapter as the last filter, so the alert shows and nothing is
                // saved.
                if (searchActivity.prefsRepository.preferences.getBoolean("hadith_search_in_chapter", true)) {
                    if (!searchActivity.prefsRepository.preferences.getBoolean("hadith_search_in_book", true) && !searchActivity.prefsRepository.preferences.getBoolean("hadith_search_in_content", true)) {
                        HomeUtils.showDialogAlert(searchActivity, searchActivity.getString(R.string.at_least_one_item), searchActivity.bottomSheetView);
                        return;
                    }
                    ((SharedPreferences.Editor) searchActivity.prefsRepository.editor).putBoolean("hadith_search_in_chapter", false).apply();
                    // updateTabStyle takes 1 for the book filter, 2 for chapter and 3 for content,
                    // with the flag's new state.
                    searchActivity.updateTabStyle(2, false);
                    String chapterQuery = searchActivity.query;
                    // With a null or empty query there is nothing to rerun; otherwise
                    // addResult(null) and the blank count give the same reset
                    // SearchTask.onPreExecute performs.
                    if (chapterQuery != null && !chapterQuery.isEmpty()) {
                        searchActivity.resultAdapter.addResult(null);
                        searchActivity.binding.resultCount.setText("");
                        // Dropping every pending callback first means several quick toggles leave
                        // just one search queued, run 1000 ms after the last tap.
                        searchActivity.mainHandler.removeCallbacksAndMessages(null);
                        searchActivity.mainHandler.postDelayed(chapterSearchRunnable, 1000L);
                    }
                    return;
                }
                ((SharedPreferences.Editor) searchActivity.prefsRepository.editor).putBoolean("hadith_search_in_chapter", true).apply();
                searchActivity.updateTabStyle(2, true);
                String chapterQuery = searchActivity.query;
                if (chapterQuery != null && !chapterQuery.isEmpty()) {
                    searchActivity.resultAdapter.addResult(null);
                    searchActivity.binding.resultCount.setText("");
                    searchActivity.mainHandler.removeCallbacksAndMessages(null);
                    searchActivity.mainHandler.postDelayed(chapterSearchRunnable, 1000L);
                }
                return;
            case 2:
                UiTaskRunnable contentSearchRunnable = searchActivity.sheetListener;
                // Same toggle as the chapter case, for the content key and tab 3; turning it off
                // needs the book or chapter filter still on.
                if (searchActivity.prefsRepository.preferences.getBoolean("hadith_search_in_content", true)) {
                    if (!searchActivity.prefsRepository.preferences.getBoolean("hadith_search_in_book", true) && !searchActivity.prefsRepository.preferences.getBoolean("hadith_search_in_chapter", true)) {
                        HomeUtils.showDialogAlert(searchActivity, searchActivity.getString(R.string.at_least_one_item), searchActivity.bottomSheetView);
                        return;
                    }
                    ((SharedPreferences.Editor) searchActivity.prefsRepository.editor).putBoolean("hadith_search_in_content", false).apply();
                    searchActivity.updateTabStyle(3, false);
                    String contentQuery = searchActivity.query;
                    if (contentQuery != null && !contentQuery.isEmpty()) {
                        searchActivity.resultAdapter.addResult(null);
                        searchActivity.binding.resultCount.setText("");
                        searchActivity.mainHandler.removeCallbacksAndMessages(null);
                        searchActivity.mainHandler.postDelayed(contentSearchRunnable, 1000L);
                    }
                    return;
                }
                ((SharedPreferences.Editor) searchActivity.prefsRepository.editor).putBoolean("hadith_search_in_content", true).apply();
                searchActivity.updateTabStyle(3, true);
                String contentQuery = searchActivity.query;
                if (contentQuery != null && !contentQuery.isEmpty()) {
                    searchActivity.resultAdapter.addResult(null);
                    searchActivity.binding.resultCount.setText("");
                    searchActivity.mainHandler.removeCallbacksAndMessages(null);
                    searchActivity.mainHandler.postDelayed(contentSearchRunnable, 1000L);
                }
                return;
            case 3:
                ((SearchToolbarBinding) searchActivity.binding.searchBar).searchInput.setText((String) view.getTag());
                TextInputEditText searchInput2 = ((SearchToolbarBinding) searchActivity.binding.searchBar).searchInput;
                searchInput2.setSelection(searchInput2.getText().length());
                ((LinearLayout) searchActivity.binding.suggestionsLayout).setVisibility(View.GONE);
                return;
            // Action 4 closes the search screen.
            case 4:
                int defaultId = BelvaLinActivity.DEFAULT_ID;
                searchActivity.finish();
                return;
            case 5:
                // Action 5 opens the activity's book-selection dialog.
                searchActivity.booksDialog.show();
                return;
            case 6:
                // Action 6 wipes the recent-search history: the in-memory list becomes null and
                // the stored value becomes Gson's JSON for null, so the next result tap in
                // SearchResultViewHolder starts a new list.
                searchActivity.bookNames = null;
                AppSharedPreferences settingsPreferences = searchActivity.prefsRepository;
                com.google.gson.Gson gson = new com.google.gson.Gson();
                settingsPreferences.editor.putString("hadith_recent_search", gson.toJson((Object) null)).apply();
                ((LinearLayout) searchActivity.binding.suggestionsLayout).setVisibility(View.GONE);
                ((RelativeLayout) searchActivity.binding.recentSearchLayout).setVisibility(View.VISIBLE);
                return;
            case 7:
                // Action 7 empties the search box, but only when InputUtils reports it has text.
                if (!InputUtils.isEmpty(((SearchToolbarBinding) searchActivity.binding.searchBar).searchInput)) {
                    ((SearchToolbarBinding) searchActivity.binding.searchBar).searchInput.setText("");
                    return;
                }
                return;
            default:
                // Any other action code toggles the book filter with tab 1, under the same rule
                // that one of the three filters stays on.
                UiTaskRunnable bookSearchRunnable = searchActivity.sheetListener;
                if (searchActivity.prefsRepository.preferences.getBoolean("hadith_search_in_book", true)) {
                    if (!searchActivity.prefsRepository.preferences.getBoolean("hadith_search_in_chapter", true) && !searchActivity.prefsRepository.preferences.getBoolean("hadith_search_in_content", true)) {
                        HomeUtils.showDialogAlert(searchActivity, searchActivity.getString(R.string.at_least_one_item), searchActivity.bottomSheetView);
                        return;
                    }
                    ((SharedPreferences.Editor) searchActivity.prefsRepository.editor).putBoolean("hadith_search_in_book", false).apply();
                    searchActivity.updateTabStyle(1, false);
                    String bookQuery = searchActivity.query;
                    if (bookQuery != null && !bookQuery.isEmpty()) {
                        searchActivity.resultAdapter.addResult(null);
                        searchActivity.binding.resultCount.setText("");
                        searchActivity.mainHandler.removeCallbacksAndMessages(null);
                        searchActivity.mainHandler.postDelayed(bookSearchRunnable, 1000L);
                    }
                    return;
                }
                ((SharedPreferences.Editor) searchActivity.prefsRepository.editor).putBoolean("hadith_search_in_book", true).apply();
                searchActivity.updateTabStyle(1, true);
                String bookQuery = searchActivity.query;
                if (bookQuery != null && !bookQuery.isEmpty()) {
                    searchActivity.resultAdapter.addResult(null);
                    searchActivity.binding.resultCount.setText("");
                    searchActivity.mainHandler.removeCallbacksAndMessages(null);
                    searchActivity.mainHandler.postDelayed(bookSearchRunnable, 1000L);
                }
                return;
        }
    }
}
