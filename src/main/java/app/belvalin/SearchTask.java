/*
 * Runs a hadith search as an AsyncTask. onPreExecute normalizes the activity's query and resets
 * the result views; doInBackground runs Room queries for each selected book and enabled filter and
 * publishes each match; onProgressUpdate appends it to the result adapter and refreshes the count;
 * onPostExecute hides the loading animation and shows either the no-result view or the final
 * count. The tab index picks the fields: tab 0 compares English names and text, tabs 1 and 2
 * compare Arabic ones. Each row the database returns is tested again in memory as a lowercase
 * substring match against the normalized query.
 */
package app.belvalin;

import android.os.AsyncTask;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.room.RoomDatabase;

import app.bridge.RoomQueryFunction;

import com.airbnb.lottie.LottieAnimationView;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.model.hadith.SearchItem;
import com.selsavel.android.muslimandquranpro.ui.hadithseacrh.BelvaLinActivity;

import java.util.Iterator;
import java.util.List;

public final class SearchTask extends AsyncTask<Void, SearchItem, Void> {
    public final BelvaLinActivity activity;
    /**
     * Written by onPreExecute on the UI thread before doInBackground reads it; the database
     * queries still receive the activity's raw query.
     */
    public String query;

    public SearchTask(BelvaLinActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onProgressUpdate(SearchItem[] items) {
        super.onProgressUpdate(items);
        BelvaLinActivity belvaLinActivity = this.activity;
        belvaLinActivity.resultAdapter.addResult(items[0]);
        // The count serves both as plural selector and format argument, e.g. 3 results pick the
        // plural form filled with 3.
        belvaLinActivity.binding.resultCount.setText(belvaLinActivity.getResources().getQuantityString(R.plurals.search_result_count, belvaLinActivity.resultAdapter.getItemCount(), belvaLinActivity.resultAdapter.getItemCount()));
    }

    @Override
    public final void onPreExecute() {
        BelvaLinActivity belvaLinActivity = this.activity;
        // Tabs 1 and 2 filter on Arabic fields, which pass through SearchAndPlaceUtils.plainArabic below, so the query gets
        // the same step for both sides to compare alike. Tab 0 only lowercases.
        if (belvaLinActivity.tabIndex == 1 || belvaLinActivity.tabIndex == 2) {
            this.query = com.bumptech.glide.SearchAndPlaceUtils.plainArabic(belvaLinActivity.query.toLowerCase());
        } else {
            this.query = belvaLinActivity.query.toLowerCase();
        }
        ((LottieAnimationView) belvaLinActivity.binding.loadingView).setVisibility(View.VISIBLE);
        ((RelativeLayout) belvaLinActivity.binding.noResultLayout).setVisibility(View.GONE);
        if (((LinearLayout) belvaLinActivity.binding.suggestionsLayout).isShown()) {
            ((LinearLayout) belvaLinActivity.binding.suggestionsLayout).setVisibility(View.GONE);
        }
        if (((RelativeLayout) belvaLinActivity.binding.recentSearchLayout).isShown()) {
            ((RelativeLayout) belvaLinActivity.binding.recentSearchLayout).setVisibility(View.GONE);
        }
        // onPreExecute runs before doInBackground, so this reset comes before the first
        // onProgressUpdate appends anything.
        belvaLinActivity.resultAdapter.addResult(null);
        belvaLinActivity.binding.resultCount.setText("");
    }

    @Override
    public final Void doInBackground(Void... voids) {
        BelvaLinActivity belvaLinActivity = this.activity;
        // Books are searched in list order and unselected ones are skipped; cancellation is
        // checked before each book, inside every result loop and after each book, so a cancelled
        // task stops at the next check.
        Iterator<BookItem> it = belvaLinActivity.bookItems.iterator();
        while (it.hasNext()) {
            BookItem next = it.next();
            if (!isCancelled()) {
                if (next.selected) {
                    final int bookId = next.id;
                    // Book filter: tab 0 matches the lowercased English kitab name using query
                    // type 0, other tabs the normalized Arabic kitab name using type 5.
                    if (belvaLinActivity.prefsRepository.preferences.getBoolean("hadith_search_in_book", true)) {
                        if (belvaLinActivity.tabIndex == 0) {
                            for (SearchItem searchItem : (List<SearchItem>) androidx.room.util.DBUtil.performBlocking((RoomDatabase) belvaLinActivity.searchViewModel.repository.dao.database, true, true, new RoomQueryFunction(belvaLinActivity.query, bookId, 0))) {
                                if (isCancelled()) {
                                    break;
                                } else if (searchItem.getKitabEngName().toLowerCase().contains(this.query)) {
                                    publishProgress(new SearchItem[]{searchItem});
                                }
                            }
                        } else {
                            for (SearchItem searchItem2 : (List<SearchItem>) androidx.room.util.DBUtil.performBlocking((RoomDatabase) belvaLinActivity.searchViewModel.repository.dao.database, true, true, new RoomQueryFunction(belvaLinActivity.query, bookId, 5))) {
                                if (isCancelled()) {
                                    break;
                                } else if (com.bumptech.glide.SearchAndPlaceUtils.plainArabic(searchItem2.getKitabArabicName().toLowerCase()).contains(this.query)) {
                                    publishProgress(new SearchItem[]{searchItem2});
                                }
                            }
                        }
                    }
                    // Chapter filter: when Arabic is enabled in hadith settings on tab 1 or 2,
                    // Arabic titles are searched with type 4; on tab 0, English titles use type 3
                    // when translation is on, or when Arabic and translation are both off.
                    if (belvaLinActivity.prefsRepository.preferences.getBoolean("hadith_search_in_chapter", true)) {
                        if (belvaLinActivity.prefsRepository.getHadithSettings().isArabic() && (belvaLinActivity.tabIndex == 1 || belvaLinActivity.tabIndex == 2)) {
                            for (SearchItem searchItem3 : (List<SearchItem>) androidx.room.util.DBUtil.performBlocking((RoomDatabase) belvaLinActivity.searchViewModel.repository.dao.database, true, false, new RoomQueryFunction(belvaLinActivity.query, bookId, 4))) {
                                if (isCancelled()) {
                                    break;
                                } else if (com.bumptech.glide.SearchAndPlaceUtils.plainArabic(searchItem3.getChapterTitleArabic().toLowerCase()).contains(this.query)) {
                                    publishProgress(new SearchItem[]{searchItem3});
                                }
                            }
                        }
                        if (belvaLinActivity.prefsRepository.getHadithSettings().isTranslation() && belvaLinActivity.tabIndex == 0) {
                            for (SearchItem searchItem4 : (List<SearchItem>) androidx.room.util.DBUtil.performBlocking((RoomDatabase) belvaLinActivity.searchViewModel.repository.dao.database, true, false, new RoomQueryFunction(belvaLinActivity.query, bookId, 3))) {
                                if (isCancelled()) {
                                    break;
                                } else if (searchItem4.getChapterTitleEng().toLowerCase().contains(this.query)) {
                                    publishProgress(new SearchItem[]{searchItem4});
                                }
                            }
                        }
                        // This branch and the one above exclude each other, so type 3 runs at most
                        // once per book; with Arabic on and translation off, tab 0 searches no
                        // chapter titles.
                        if (!belvaLinActivity.prefsRepository.getHadithSettings().isTranslation() && !belvaLinActivity.prefsRepository.getHadithSettings().isArabic() && belvaLinActivity.tabIndex == 0) {
                            for (SearchItem searchItem5 : (List<SearchItem>) androidx.room.util.DBUtil.performBlocking((RoomDatabase) belvaLinActivity.searchViewModel.repository.dao.database, true, false, new RoomQueryFunction(belvaLinActivity.query, bookId, 3))) {
                                if (isCancelled()) {
                                    break;
                                } else if (searchItem5.getChapterTitleEng().toLowerCase().contains(this.query)) {
                                    publishProgress(new SearchItem[]{searchItem5});
                                }
                            }
                        }
                    }
                    // Content filter: Arabic text with type 2 on tabs 1 or 2 when Arabic is on,
                    // English text with type 1 on tab 0 when translation is on; unlike chapters,
                    // nothing is searched when both settings are off.
                    if (belvaLinActivity.prefsRepository.preferences.getBoolean("hadith_search_in_content", true)) {
                        if (belvaLinActivity.prefsRepository.getHadithSettings().isArabic() && (belvaLinActivity.tabIndex == 1 || belvaLinActivity.tabIndex == 2)) {
                            for (SearchItem searchItem6 : (List<SearchItem>) androidx.room.util.DBUtil.performBlocking((RoomDatabase) belvaLinActivity.searchViewModel.repository.dao.database, true, false, new RoomQueryFunction(belvaLinActivity.query, bookId, 2))) {
                                if (isCancelled()) {
                                    break;
                                } else if (com.bumptech.glide.SearchAndPlaceUtils.plainArabic(searchItem6.getHadithTextArabic().toLowerCase()).contains(this.query)) {
                                    publishProgress(new SearchItem[]{searchItem6});
                                }
                            }
                        }
                        if (belvaLinActivity.prefsRepository.getHadithSettings().isTranslation() && belvaLinActivity.tabIndex == 0) {
                            for (SearchItem searchItem7 : (List<SearchItem>) androidx.room.util.DBUtil.performBlocking((RoomDatabase) belvaLinActivity.searchViewModel.repository.dao.database, true, false, new RoomQueryFunction(belvaLinActivity.query, bookId, 1))) {
                                if (isCancelled()) {
                                    break;
                                } else if (searchItem7.getHadithTextEng().toLowerCase().contains(this.query)) {
                                    publishProgress(new SearchItem[]{searchItem7});
                                }
                            }
                        }
                    }
                }
                // Checked after each book, so a cancel during that book's loops ends the task
                // before the next book starts.
                if (isCancelled()) {
                    return null;
                }
            } else {
                break;
            }
        }
        return null;
    }

    @Override
    public final void onPostExecute(Void unused) {
        BelvaLinActivity belvaLinActivity = this.activity;
        ((LottieAnimationView) belvaLinActivity.binding.loadingView).setVisibility(View.GONE);
        // AsyncTask calls this only for a search that was not cancelled; zero items shows the
        // no-result layout, otherwise the count is written once more.
        if (belvaLinActivity.resultAdapter.getItemCount() == 0) {
            ((RelativeLayout) belvaLinActivity.binding.noResultLayout).setVisibility(View.VISIBLE);
        } else {
            belvaLinActivity.binding.resultCount.setText(belvaLinActivity.getResources().getQuantityString(R.plurals.search_result_count, belvaLinActivity.resultAdapter.getItemCount(), Integer.valueOf(belvaLinActivity.resultAdapter.getItemCount())));
        }
    }
}
