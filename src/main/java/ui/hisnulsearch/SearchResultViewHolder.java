/*
 * Holds one search result row; a tap records the result's query in the activity's recent-search
 * list, saves that list as JSON in shared preferences, and opens a screen chosen by the result's
 * type. The owning adapter supplies both the item list and, through its extra field, the
 * WelverexSearchActivity. The keyboard is hidden before the list is updated and the screen is
 * launched.
 */
package ui.hisnulsearch;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.selsavel.android.muslimandquranpro.data.model.privera.SearchItem;
import com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide.HajjAndUmrahGuideAdapter;
import com.selsavel.android.muslimandquranpro.ui.welverexSearch.WelverexSearchActivity;
import com.selsavel.android.muslimandquranpro.ui.hisnulcategory.WelverexCategoryActivity;
import com.selsavel.android.muslimandquranpro.ui.hisnulchapter.WelverexChapterActivity;
import com.selsavel.android.muslimandquranpro.ui.hisnuldua.WelverexDuaActivity;

import bindings.CategoriesBinding;

import java.util.ArrayList;
import java.util.Collections;

import app.dao.impl.ItemSearchBinding;

import keyboard.KeyboardUtils;

public final class SearchResultViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final HajjAndUmrahGuideAdapter owner;
    public final ItemSearchBinding binding;

    public SearchResultViewHolder(HajjAndUmrahGuideAdapter owner, ItemSearchBinding binding) {
        super((RelativeLayout) binding.getPrimary());
        this.owner = owner;
        this.binding = binding;
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        HajjAndUmrahGuideAdapter adapter = owner;
        WelverexSearchActivity activity = (WelverexSearchActivity) adapter.extra;

        // Without an activity on the adapter there is nothing to update or launch, so the tap is
        // ignored.
        if (activity == null) return;

        // getAdapterPosition picks the item at the row's current place in adapter.items.
        SearchItem item = (SearchItem) ((ArrayList) adapter.items).get(getAdapterPosition());
        KeyboardUtils.hide((TextInputEditText) ((CategoriesBinding) activity.binding.getSearchBar()).searchInput, activity, true);

        // Recent searches are kept newest first; a null list is replaced by one holding only this
        // query.
        if (activity.recentSearches == null) {
            activity.recentSearches = new ArrayList<>();
            activity.recentSearches.add(item.getmQuery()); //newly created list
        } else if (!activity.recentSearches.contains(item.getmQuery())) { //previous list without this item
            for (int i = 0; i < activity.recentSearches.size(); i++) {
                if (((String) activity.recentSearches.get(i)).equalsIgnoreCase(item.getmQuery())) {
                    activity.recentSearches.remove(i);
                    break;
                }
            }
            activity.recentSearches.add(0, item.getmQuery());
        } else {
            // Adjacent swaps move the exact match to index 0 and keep the other entries in order;
            // for example, tapping c in [a, b, c] gives [a, c, b] and then [c, a, b].
            for (int i = activity.recentSearches.indexOf(item.getmQuery()); i > 0; i--) { //List contains this item, swap to top of list
                Collections.swap(activity.recentSearches, i, i - 1);
            }
        }
        // The whole list is serialised again on every tap and stored under welverex_recent_search;
        // apply writes it in the background.
        String json = new Gson().toJson(activity.recentSearches);
        ((SharedPreferences.Editor) activity.preferences.editor).putString("welverex_recent_search", json).apply();

        // Type 0 opens the category screen, type 1 opens the chapter screen with the category id
        // and name, and any other value opens the dua screen with chapter and category ids; every
        // intent carries fromSearch and the item as details.
        if (item.getType() == 0) {
            activity.startActivity(new Intent(activity, WelverexCategoryActivity.class).putExtra("fromSearch", true).putExtra("details", item));
        } else if (item.getType() == 1) {
            activity.startActivity(new Intent(activity, WelverexChapterActivity.class).putExtra("id", item.getCategoryId()).putExtra("category", item.getCategoryEngName()).putExtra("fromSearch", true).putExtra("details", item));
        } else {
            activity.startActivity(new Intent(activity, WelverexDuaActivity.class).putExtra("chapter", item.getChapterEngName()).putExtra("chapterId", item.getChapterId()).putExtra("categoryId", item.getCategoryId()).putExtra("fromSearch", true).putExtra("details", item));
        }
    }
}
