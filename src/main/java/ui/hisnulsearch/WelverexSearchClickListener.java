/*
 * Handles clicks on the search screen's controls, with an action code fixed at construction
 * choosing the behaviour. Codes 0 to 4 toggle the category, chapter, Arabic, transliteration and
 * translation filters in activity.settings and update tabs 1 to 5. They refuse to turn off the
 * last active filter, and when a query is present they clear the results and schedule the
 * activity's listener to run one second later. Code 5 and any unlisted code copy the clicked
 * view's tag into the search box, 6 finishes the activity, 7 clears the stored recent searches,
 * and 8 empties a non-blank search box.
 */
package ui.hisnulsearch;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import core.HomeUtils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.welverexSearch.WelverexSearchActivity;

import bindings.CategoriesBinding;

import util.InputUtils;

public final class WelverexSearchClickListener implements View.OnClickListener {
    public final WelverexSearchActivity activity;

    /**
     * Selects the onClick branch; any value other than 0 to 8 falls to the default branch, which
     * behaves like 5.
     */
    public final int action;

    public WelverexSearchClickListener(WelverexSearchActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 8:
                // Only a non-blank box is cleared, so an empty field is left untouched.
                if (!InputUtils.isBlank((TextInputEditText) ((CategoriesBinding) activity.binding.getSearchBar()).searchInput))
                    ((TextInputEditText) ((CategoriesBinding) activity.binding.getSearchBar()).searchInput).setText("");
                break;
            case 7:
                // A null list makes the next result tap in SearchResultViewHolder start a fresh
                // history.
                activity.recentSearches=null;

                // Gson serialises null as the text null, and that text is what gets stored under
                // the recent-search key; the suggestions are then hidden and the recent-search
                // area is shown.
                String json = new Gson().toJson(null);
                ((SharedPreferences.Editor) activity.preferences.editor).putString("welverex_recent_search", json).apply();
                ((LinearLayout) activity.binding.suggestionsLayout).setVisibility(View.GONE);
                ((RelativeLayout) activity.binding.recentSearchLayout).setVisibility(View.VISIBLE);
                break;
            case 6:
                int initialTab = WelverexSearchActivity.INITIAL_TAB;
                // finish closes the search screen, and nothing else is done on this path.
                activity.finish();
                break;
            // Suggestion pick: the clicked view's tag must be a String; it fills the box,
            // setSelection moves the cursor to the end of the text, and the suggestions are
            // hidden.
            case 5:
                ((TextInputEditText) ((CategoriesBinding) activity.binding.getSearchBar()).searchInput).setText((String) v.getTag());

                ((TextInputEditText) ((CategoriesBinding) activity.binding.getSearchBar()).searchInput).setSelection(((TextInputEditText) ((CategoriesBinding) activity.binding.getSearchBar()).searchInput).getText().length());
                ((LinearLayout) activity.binding.suggestionsLayout).setVisibility(View.GONE);
                break;
            // Category filter toggle. Turning it off is allowed only while at least one other
            // filter is on; otherwise an alert asks for at least one item. For example, when
            // category is the only filter on, a tap shows the alert and changes nothing.
            case 0:
                if (activity.settings.getSearch().isCategory()) {
                    if (activity.settings.getSearch().isChapter() || activity.settings.getSearch().isArabic() || activity.settings.getSearch().isTransliteration() || activity.settings.getSearch().isTranslation()) {
                        activity.settings.getSearch().setCategory(false);
                        // The tab index is the action code plus one, so category uses tab 1,
                        // chapter 2, Arabic 3, transliteration 4 and translation 5.
                        activity.setTabSelected(1, false);


                        // A search runs again only if there is a query: the results and count are
                        // cleared, every pending callback and message on uiHandler is removed, and
                        // activity.listener is posted to run after 1000 ms.
                        if (activity.query != null && !activity.query.isEmpty()) {
                            activity.searchAdapter.addWelverexSearchItem(null);
                            activity.binding.getResultCount().setText("");
                            activity.uiHandler.removeCallbacksAndMessages(null);
                            // Each toggle removes the pending post, so three quick toggles within
                            // a second lead to a single run of listener one second after the last
                            // one.
                            activity.uiHandler.postDelayed(activity.listener, 1000L);
                        }
                    } else
                        HomeUtils.showDialogAlert(activity, activity.getString(R.string.at_least_one_item), null);
                } else {
                    // Turning a filter on needs no check, because at least one filter then stays
                    // on.
                    activity.settings.getSearch().setCategory(true);
                    activity.setTabSelected(1, true);
                    if (activity.query != null && !activity.query.isEmpty()) {
                        activity.searchAdapter.addWelverexSearchItem(null);
                        activity.binding.getResultCount().setText("");
                        activity.uiHandler.removeCallbacksAndMessages(null);
                        activity.uiHandler.postDelayed(activity.listener, 1000L);
                    }
                }
                break;
            // Chapter filter on tab 2, with the same off-guard and re-search as category.
            case 1:
                if (activity.settings.getSearch().isChapter()) {
                    // Chapter may be turned off only while category, Arabic, transliteration or
                    // translation is still on.
                    if (activity.settings.getSearch().isCategory() || activity.settings.getSearch().isArabic() || activity.settings.getSearch().isTransliteration() || activity.settings.getSearch().isTranslation()) {
                        activity.settings.getSearch().setChapter(false);
                        activity.setTabSelected(2, false);

                        if (activity.query != null && !activity.query.isEmpty()) {
                            activity.searchAdapter.addWelverexSearchItem(null);
                            activity.binding.getResultCount().setText("");
                            activity.uiHandler.removeCallbacksAndMessages(null);
                            activity.uiHandler.postDelayed(activity.listener, 1000L);
                        }
                    } else
                        HomeUtils.showDialogAlert(activity, activity.getString(R.string.at_least_one_item), null);
                } else {
                    // Enabling chapter re-runs the search only when a query exists, with the same
                    // one-second delay.
                    activity.settings.getSearch().setChapter(true);
                    activity.setTabSelected(2, true);
                    if (activity.query != null && !activity.query.isEmpty()) {
                        activity.searchAdapter.addWelverexSearchItem(null);
                        activity.binding.getResultCount().setText("");
                        activity.uiHandler.removeCallbacksAndMessages(null);
                        activity.uiHandler.postDelayed(activity.listener, 1000L);
                    }
                }
                break;
            // Arabic filter on tab 3, with the same off-guard and delayed re-search.
            case 2:
                if (activity.settings.getSearch().isArabic()) {
                    // Arabic may be turned off only while one of the other four filters is on.
                    if (activity.settings.getSearch().isCategory() || activity.settings.getSearch().isChapter() || activity.settings.getSearch().isTransliteration() || activity.settings.getSearch().isTranslation()) {
                        activity.settings.getSearch().setArabic(false);
                        activity.setTabSelected(3, false);
                        if (activity.query != null && !activity.query.isEmpty()) {
                            activity.searchAdapter.addWelverexSearchItem(null);
                            activity.binding.getResultCount().setText("");
                            activity.uiHandler.removeCallbacksAndMessages(null);
                            activity.uiHandler.postDelayed(activity.listener, 1000L);
                        }
                    } else
                        HomeUtils.showDialogAlert(activity, activity.getString(R.string.at_least_one_item), null);
                } else {
                    activity.settings.getSearch().setArabic(true);
                    activity.setTabSelected(3, true);
                    if (activity.query != null && !activity.query.isEmpty()) {
                        activity.searchAdapter.addWelverexSearchItem(null);
                        activity.binding.getResultCount().setText("");
                        activity.uiHandler.removeCallbacksAndMessages(null);
                        activity.uiHandler.postDelayed(activity.listener, 1000L);
                    }
                }
                break;
            // Transliteration filter on tab 4; the alert appears when it is the last filter on.
            case 3:
                if (activity.settings.getSearch().isTransliteration()) {
                    if (activity.settings.getSearch().isCategory() || activity.settings.getSearch().isChapter() || activity.settings.getSearch().isArabic() || activity.settings.getSearch().isTranslation()) {
                        activity.settings.getSearch().setTransliteration(false);
                        activity.setTabSelected(4, false);

                        if (activity.query != null && !activity.query.isEmpty()) {
                            activity.searchAdapter.addWelverexSearchItem(null);
                            activity.binding.getResultCount().setText("");
                            activity.uiHandler.removeCallbacksAndMessages(null);
                            activity.uiHandler.postDelayed(activity.listener, 1000L);
                        }
                    } else HomeUtils.showDialogAlert(activity, activity.getString(R.string.at_least_one_item), null);
                } else {
                    activity.settings.getSearch().setTransliteration(true);
                    activity.setTabSelected(4, true);
                    if (activity.query != null && !activity.query.isEmpty()) {
                        activity.searchAdapter.addWelverexSearchItem(null);
                        activity.binding.getResultCount().setText("");
                        activity.uiHandler.removeCallbacksAndMessages(null);
                        activity.uiHandler.postDelayed(activity.listener, 1000L);
                    }
                }
                break;
            // Translation filter on tab 5; turning it off needs one of the other four filters to
            // be on.
            case 4:
                if (activity.settings.getSearch().isTranslation()) {
                    if (activity.settings.getSearch().isCategory() || activity.settings.getSearch().isChapter() || activity.settings.getSearch().isArabic() || activity.settings.getSearch().isTransliteration()) {
                        activity.settings.getSearch().setTranslation(false);
                        activity.setTabSelected(5, false);
                        if (activity.query != null && !activity.query.isEmpty()) {
                            activity.searchAdapter.addWelverexSearchItem(null);
                            activity.binding.getResultCount().setText("");
                            activity.uiHandler.removeCallbacksAndMessages(null);
                            activity.uiHandler.postDelayed(activity.listener, 1000L);
                        }
                    } else HomeUtils.showDialogAlert(activity, activity.getString(R.string.at_least_one_item), null);
                } else {
                    activity.settings.getSearch().setTranslation(true);
                    activity.setTabSelected(5, true);
                    if (activity.query != null && !activity.query.isEmpty()) {
                        activity.searchAdapter.addWelverexSearchItem(null);
                        activity.binding.getResultCount().setText("");
                        activity.uiHandler.removeCallbacksAndMessages(null);
                        activity.uiHandler.postDelayed(activity.listener, 1000L);
                    }
                }
                break;
            // Any other code fills the box from the view's tag exactly like code 5, so the tag
            // must be a String here too.
            default:
                ((TextInputEditText) ((CategoriesBinding) activity.binding.getSearchBar()).searchInput).setText((String) v.getTag());
                ((TextInputEditText) ((CategoriesBinding) activity.binding.getSearchBar()).searchInput).setSelection(((TextInputEditText) ((CategoriesBinding) activity.binding.getSearchBar()).searchInput).getText().length());
                ((LinearLayout) activity.binding.suggestionsLayout).setVisibility(View.GONE);
                break;
        }
    }
}
