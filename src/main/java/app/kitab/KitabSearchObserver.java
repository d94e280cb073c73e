/*
 * Observes LiveData for the book screen, with a kind chosen at construction. Kind 0 receives the
 * book list, gives it to the adapter and, when the screen was opened from a search, reads the
 * SearchItem in the "details" extra. It then applies that query to the adapter, scrolls to the hit
 * and records one ReadingPosition per match so KitabClickListener can step through them. Every
 * other kind receives a NamePair, shows its English and Arabic names in the header and stores the
 * English name as searchQuery.
 */
package app.kitab;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.model.hadith.SearchItem;
import com.selsavel.android.muslimandquranpro.ui.kitab.KitabActivity;

import app.model.Kitab;
import app.model.NamePair;
import app.model.ReadingPosition;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class KitabSearchObserver implements Observer {

    public final int kind;
    public final KitabActivity activity;

    public KitabSearchObserver(KitabActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        int q = this.kind;
        KitabActivity a1 = this.activity;

        switch (q) {

            case 0:
                List list = (List) obj;
                // Entries are appended to the activity's existing list; this branch does not clear
                // it first.
                ArrayList positions = a1.items;
                KitabAdapter adapter = a1.adapter;
                adapter.items = list;
                adapter.notifyDataSetChanged();
                if (a1.fromSearch) {
                    SearchItem details = (SearchItem) a1.getIntent().getSerializableExtra("details");
                    a1.binding.searchLayout.setVisibility(View.VISIBLE);
                    KitabAdapter lastItemAdapter = a1.adapter;
                    lastItemAdapter.notifyItemChanged(lastItemAdapter.items.size() - 1);
                    // Only the row is set here; highlightSubIndex keeps its current value, which
                    // is 0 on first open.
                    a1.adapter.highlightPosition = details.getIndex();
                    KitabAdapter queryAdapter = a1.adapter;
                    String query = details.getmQuery();
                    int type = details.getType();
                    queryAdapter.query = query;
                    queryAdapter.queryType = type;
                    queryAdapter.arabicQuery = com.bumptech.glide.SearchAndPlaceUtils.arabicSearchMode(query.toLowerCase());
                    queryAdapter.notifyDataSetChanged();
                    ((RecyclerView) a1.binding.recyclerView).scrollToPosition(details.getIndex());
                    // The query is compiled as literal text, so its special characters
                    // have no regex meaning.
                    Pattern pattern = com.bumptech.glide.SearchAndPlaceUtils.arabicSearchMode(details.getmQuery().toLowerCase()) != 0 ? Pattern.compile(Pattern.quote(com.bumptech.glide.SearchAndPlaceUtils.plainArabic(details.getmQuery().toLowerCase()))) : Pattern.compile(Pattern.quote(details.getmQuery().toLowerCase()));
                    int count = list.size();

                    // Collect every match of the query as a navigable search position
                    for (int index = 0; index < count; ++index) {

                        Matcher matcher;
                        if (details.getType() == 0) {

                            matcher = pattern.matcher(((Kitab) list.get(index)).getEngName().toLowerCase());
                        } else {
                            matcher = pattern.matcher(com.bumptech.glide.SearchAndPlaceUtils.plainArabic(((Kitab) list.get(index)).getArabicName().toLowerCase()));
                        }

                        int subIndex = 0;
                        while (matcher.find()) {
                            ReadingPosition readingPosition = new ReadingPosition();
                            readingPosition.setScrollPosition(((Kitab) list.get(index)).getIndex());
                            readingPosition.setSubIndex(subIndex);
                            positions.add(readingPosition);
                            ++subIndex;
                        }

                        // When the book matches the search hit, selectedPosition points at the
                        // last entry recorded so far, which is that book's last match if it had
                        // any.
                        if (((Kitab) list.get(index)).getIndex() == details.getIndex()) {
                            a1.selectedPosition = positions.size() - 1;
                        }

                        // Both texts are rewritten on every pass, so what remains shows the final
                        // count.
                        a1.binding.positionText.setText(String.format(Locale.getDefault(), "%d of %d", a1.selectedPosition + 1, positions.size()));
                        a1.binding.queryText.setText(a1.getString(R.string.search_query, new Object[]{details.getmQuery()}));
                    }
                } else {
                    // A screen not opened from search hides the search bar.
                    a1.binding.searchLayout.setVisibility(View.GONE);
                }
                break;
            default:
                NamePair names = (NamePair) obj;
                int initialOffset = KitabActivity.initialOffset;
                a1.searchQuery = names.getEngName();
                a1.binding.engNameText.setText(names.getEngName());
                a1.binding.arabicNameText.setText(names.getArabicName());
        }

    }
}
