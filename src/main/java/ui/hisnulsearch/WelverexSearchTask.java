/*
 * Searches dua content in the background for the activity's query and streams each match to the
 * search adapter as it is found. onPreExecute normalises the query, shows the loading view and
 * clears the previous results. doInBackground walks the categories, their chapters and each
 * chapter's duas, checks the fields enabled in activity.settings against the current selectedTab,
 * and publishes a SearchItem for every hit. onProgressUpdate appends each hit and updates the
 * count, and onPostExecute hides the loader and shows either the no-result view or the final
 * count.
 */
package ui.hisnulsearch;

import android.os.AsyncTask;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.bridge.RoomQueryRunner;
import app.dao.welverex.AlphabetItemBinding;
import app.model4.BookmarkedTranslation;
import app.model4.TranslatedNames;
import app.model4.TranslatedVerse;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.SearchAndPlaceUtils;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.db.privera.PriveRaDatabase_Impl;
import com.selsavel.android.muslimandquranpro.data.model.privera.SearchItem;
import com.selsavel.android.muslimandquranpro.ui.welverexSearch.WelverexSearchActivity;

import androidx.room.util.DBUtil;

import privera.viewmodel.AsyncTaskViewModel;

import java.util.ArrayList;
import java.util.List;

public final class WelverexSearchTask extends AsyncTask<Void, SearchItem, Void> {
    public final WelverexSearchActivity activity;
    /**
     * Set in onPreExecute on the UI thread before doInBackground reads it; every match is a
     * substring test against this value.
     */
    public String query;

    public WelverexSearchTask(WelverexSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        // The list is copied from the view model, and an extra entry titled with the all_duas
        // string is placed first, so categoryIndex 0 refers to that entry and real categories
        // start at 1.
        List<TranslatedNames> categoryList = new ArrayList<>(activity.historyViewModel.categories);
        categoryList.add(0, new TranslatedNames(activity.getString(R.string.all_duas), "", "", "", "", "", "", "", ""));
        int categoryIndex = 0;
        for (TranslatedNames category : categoryList) {
            /*Search for category*/
            if (activity.settings.getSearch().isCategory() && activity.selectedTab == 0) {
                // Returning here ends the whole search, because this check sits in the outer loop.
                if (isCancelled()) return null;      //stops the current execution
                if (category.getEn().toLowerCase().contains(query)) {
                    SearchItem item = new SearchItem(categoryIndex, 0, query);
                    item.setCategoryId(category.get_id());
                    item.setCategoryEngName(category.getEn());
                    publishProgress(item);
                }
                if (isCancelled()) return null;
            }
            /*AllCategoryChapter*/
            List<BookmarkedTranslation> chapterList = activity.searchViewModel.getChapters(category.get_id());

            /*searchChapter*/
            /*searchArabic*/
            /*searchTransliteration*/
            /*searchTranslation*/
            if (((activity.settings.getSearch().isChapter() || activity.settings.getSearch().isTransliteration() || activity.settings.getSearch().isTranslation()) && activity.selectedTab == 0) || (activity.settings.getSearch().isArabic() && (activity.selectedTab == 1 || activity.selectedTab == 2))) {
                // Chapters and duas are walked only when a chapter, transliteration or translation
                // filter is on for tab 0, or the Arabic filter is on for tab 1 or 2.
                int chapterIndex = 0;
                // chapterIndex restarts at 0 for each category, so it is a chapter's position
                // within its own category.
                for (BookmarkedTranslation chapter : chapterList) {
                    /*searchChapter*/
                    if (activity.settings.getSearch().isChapter() && activity.selectedTab == 0) {
                        // This break leaves only the chapter loop, and the category loop moves on
                        // to its next entry.
                        if (isCancelled()) break;
                        if (chapter.getEn().toLowerCase().contains(query)) {
                            SearchItem item = new SearchItem(chapterIndex, 1, query);
                            item.setCategoryId(category.get_id());
                            item.setCategoryEngName(category.getEn());
                            item.setChapterId(chapter.get_id());
                            item.setChapterEngName(chapter.getEn());
                            publishProgress(item);
                        }
                        if (isCancelled()) break;
                    }
                    /*AllChapterDua*/
                    AsyncTaskViewModel viewModel = activity.mainViewModel;
                    // A blocking Room query on this background thread loads the duas for the
                    // chapter's id, with RoomQueryRunner given that id and 16.
                    List<TranslatedVerse> duaList = (List<TranslatedVerse>) DBUtil.performBlocking((PriveRaDatabase_Impl) ((AlphabetItemBinding) viewModel.repository.getDao()).database, true, false, new RoomQueryRunner(chapter.get_id(), 16));
                    // duaIndex restarts for each chapter and increases once per dua whether or not
                    // it matched, so it is the dua's position in its chapter.
                    int duaIndex = 0;
                    for (TranslatedVerse dua : duaList) {

                        /*searchArabic*/
                        if (activity.settings.getSearch().isArabic() && (activity.selectedTab == 1 || activity.selectedTab == 2)) {
                            if (isCancelled()) break;
                            // The Arabic title goes through the same plainArabic normalisation as
                            // the query, so both sides are compared in the same form.
                            if (SearchAndPlaceUtils.plainArabic(dua.getArabicTitle().toLowerCase()).contains(query)) {
                                // The second argument is 2 for Arabic hits; transliteration and
                                // translation hits below use 3 and 4, and category and chapter
                                // hits above use 0 and 1.
                                SearchItem item = new SearchItem(duaIndex, 2, query);
                                item.setCategoryId(category.get_id());
                                item.setCategoryEngName(category.getEn());
                                item.setChapterId(chapter.get_id());
                                item.setChapterEngName(chapter.getEn());
                                item.setDuaTextArabic(dua.getArabicTitle());
                                item.setDuaTextTransliteration(dua.getTrans());
                                item.setDuaTextEng(dua.getEn());
                                publishProgress(item);

                            }
                            if (isCancelled()) break;
                        }
                        /*searchTransliteration*/
                        if (activity.settings.getSearch().isTransliteration() && activity.selectedTab == 0) {
                            if (isCancelled()) break;
                            if (dua.getTrans().toLowerCase().contains(query)) {
                                SearchItem item = new SearchItem(duaIndex, 3, query);
                                item.setCategoryId(category.get_id());
                                item.setCategoryEngName(category.getEn());
                                item.setChapterId(chapter.get_id());
                                item.setChapterEngName(chapter.getEn());
                                item.setDuaTextArabic(dua.getArabicTitle());
                                item.setDuaTextTransliteration(dua.getTrans());
                                item.setDuaTextEng(dua.getEn());
                                publishProgress(item);

                            }
                            if (isCancelled()) break;
                        }
                        /*searchTranslation*/
                        if (activity.settings.getSearch().isTranslation() && activity.selectedTab == 0) {
                            if (isCancelled()) break;
                            if (dua.getEn().toLowerCase().contains(query)) {
                                SearchItem item = new SearchItem(duaIndex, 4, query);
                                item.setCategoryId(category.get_id());
                                item.setCategoryEngName(category.getEn());
                                item.setChapterId(chapter.get_id());
                                item.setChapterEngName(chapter.getEn());
                                item.setDuaTextArabic(dua.getArabicTitle());
                                item.setDuaTextTransliteration(dua.getTrans());
                                item.setDuaTextEng(dua.getEn());
                                publishProgress(item);
                            }
                            if (isCancelled()) break;
                        }

                        duaIndex++;
                    }
                    chapterIndex++;
                }
            }
            categoryIndex++;
        }
        // The result is null because every match has already been sent through publishProgress.
        return null;
    }

    @Override
    protected void onPreExecute() {
        // Tabs 1 and 2 are where Arabic titles are searched, so the query is normalised the same
        // way as those titles; other tabs only lowercase it.
        if (activity.selectedTab == 1 || activity.selectedTab == 2) {
            query = SearchAndPlaceUtils.plainArabic(activity.query.toLowerCase());
        } else query = activity.query.toLowerCase();

        ((LottieAnimationView) activity.binding.loadingView).setVisibility(View.VISIBLE);
        ((RelativeLayout) activity.binding.getNoResultLayout()).setVisibility(View.GONE);
        if (((LinearLayout) activity.binding.suggestionsLayout).isShown())
            ((LinearLayout) activity.binding.suggestionsLayout).setVisibility(View.GONE);
        if (((RelativeLayout) activity.binding.recentSearchLayout).isShown())
            ((RelativeLayout) activity.binding.recentSearchLayout).setVisibility(View.GONE);
        // The adapter is given null and the count text is blanked before any result is published.
        activity.searchAdapter.addWelverexSearchItem(null);
        activity.binding.getResultCount().setText("");
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        ((LottieAnimationView) activity.binding.loadingView).setVisibility(View.GONE);
        // AsyncTask skips onPostExecute for a cancelled task, so an empty adapter here means the
        // finished walk found no match.
        if (activity.searchAdapter.getItemCount() == 0)
            ((RelativeLayout) activity.binding.getNoResultLayout()).setVisibility(View.VISIBLE);
        else {
            //This method must be called from the main (UI) thread

            activity.binding.getResultCount().setText(activity.getResources().getQuantityString(R.plurals.search_result_count, activity.searchAdapter.getItemCount(), activity.searchAdapter.getItemCount()));

        }
    }

    @Override
    protected void onProgressUpdate(SearchItem... values) {
        // This runs on the UI thread once per publishProgress call; each call passes a single
        // item, which is why only values[0] is read.
        super.onProgressUpdate(values);
        activity.searchAdapter.addWelverexSearchItem(values[0]);
        // The plural count text is rebuilt after every appended item, so it grows live while the
        // search runs.
        activity.binding.getResultCount().setText(activity.getResources().getQuantityString(R.plurals.search_result_count, activity.searchAdapter.getItemCount(), activity.searchAdapter.getItemCount()));
    }
}
