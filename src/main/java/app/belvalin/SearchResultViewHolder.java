/*
 * Holds one search-result row and, on tap, records the row's query in the activity's recent-search
 * list, saves that list as JSON under hadith_recent_search, and opens the matching screen. The
 * activity comes from the adapter's extra field and the item from its items list at the holder's
 * current position; a tap with no activity or no position does nothing. Types 0 and 1 open
 * KitabActivity with the book id, and any other type opens HadithContentActivity with book and
 * kitab ids, each passing the whole SearchItem as details.
 */
package app.belvalin;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.dao.impl.ItemSearchBinding;
import keyboard.KeyboardUtils;
import views.SearchToolbarBinding;

import com.selsavel.android.muslimandquranpro.data.model.hadith.SearchItem;
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences;
import com.selsavel.android.muslimandquranpro.ui.hadithcontent.HadithContentActivity;
import com.selsavel.android.muslimandquranpro.ui.hadithseacrh.BelvaLinActivity;
import com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide.HajjAndUmrahGuideAdapter;
import com.selsavel.android.muslimandquranpro.ui.kitab.KitabActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SearchResultViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final ItemSearchBinding binding;
    public final HajjAndUmrahGuideAdapter adapter;

    public SearchResultViewHolder(HajjAndUmrahGuideAdapter adapter, ItemSearchBinding binding) {
        super((RelativeLayout)binding.getPrimary());

        this.adapter = adapter;
        this.binding = binding;
        // The whole row is the click target.
        itemView.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        HajjAndUmrahGuideAdapter adapter = this.adapter;
        BelvaLinActivity activity = (BelvaLinActivity) adapter.extra;
        if (activity != null) {
            // NO_POSITION is returned when the row has no current data position, such as during a
            // pending adapter update, so there is no item to read.
            int position = this.getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            SearchItem searchItem = (SearchItem)((ArrayList)adapter.items).get(position);

            KeyboardUtils.hideKeyboard(((SearchToolbarBinding) activity.binding.searchBar).searchInput, activity, true);
            // keep the recent searches most-recent-first
            if (activity.bookNames == null) {
                activity.bookNames = new ArrayList<>();
                activity.bookNames.add(searchItem.getmQuery());
            } else {
                // An exact match is moved to index 0 by adjacent swaps, keeping the others' order:
                // [a, b, c] with c tapped becomes [a, c, b], then [c, a, b].
                if (activity.bookNames.contains(searchItem.getmQuery())) {
                    int indexOf = activity.bookNames.indexOf(searchItem.getmQuery());

                    while (indexOf > 0) {
                        Collections.swap(activity.bookNames, indexOf, indexOf - 1);
                        --indexOf;
                    }
                } else {
                    // Without an exact match, the first entry equal ignoring case, e.g. "Prayer"
                    // when "prayer" was tapped, is removed so the new spelling put at index 0 does
                    // not sit beside it.
                    for (int i = 0; i < activity.bookNames.size(); i++) {
                        if (((String) activity.bookNames.get(i)).equalsIgnoreCase(searchItem.getmQuery())) {
                            activity.bookNames.remove(i);
                            break;
                        }
                    }
                    activity.bookNames.add(0, searchItem.getmQuery());
                }
            }

            AppSharedPreferences settingsPreferences = activity.prefsRepository;
            List<String> books = activity.bookNames;
            // The whole list is rewritten on each tap as a JSON array of strings.
            String jsonBooks = new com.google.gson.Gson().toJson(books);
            ((SharedPreferences.Editor) settingsPreferences.editor).putString("hadith_recent_search", jsonBooks).apply();

            // Types 0 and 1 open the same KitabActivity screen with the same extras.
            if(searchItem.getType() == 0){
                activity.startActivity(new Intent(activity, KitabActivity.class)
                        .putExtra("bookId",searchItem.getBookId())
                        .putExtra("fromSearch", true)
                        .putExtra("details",searchItem));
            }else if(searchItem.getType() == 1){
                activity.startActivity(new Intent(activity, KitabActivity.class)
                        .putExtra("bookId",searchItem.getBookId())
                        .putExtra("fromSearch", true)
                        .putExtra("details",searchItem));
            }else{
                activity.startActivity(new Intent(activity, HadithContentActivity.class)
                        .putExtra("bookId", searchItem.getBookId())
                        .putExtra("kitabId", searchItem.getKitabId())
                        .putExtra("fromSearch", true)
                        .putExtra("details", searchItem));
            }

        }
    }
}
