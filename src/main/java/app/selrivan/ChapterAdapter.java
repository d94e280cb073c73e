/*
 * Shows bookmarked translation entries as numbered rows and, while a search query is set, marks
 * each occurrence of the query in a row's title with Annotation spans. The chapter screen and its
 * listeners set items, query, searchMode and the highlight fields directly, then call
 * notifyDataSetChanged, and onBindViewHolder reads them on each bind. highlightItem and
 * highlightSub together pick the one hit drawn as "fill".
 */
package app.selrivan;

import android.text.Annotation;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.bridge.ViewFinder;
import app.dao.impl.ItemSearchBinding;
import app.model4.BookmarkedTranslation;
import com.android.text.styling.roundedbg.RoundedBgTextView;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.hisnulchapter.WelverexChapterActivity;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ChapterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final WelverexChapterActivity activity;
    /**
     * Raw list whose elements onBindViewHolder casts to BookmarkedTranslation; a null list counts
     * as empty.
     */
    public List items;
    public String query;
    public int searchMode;
    /** searchMode, as the chapter screen sets it from the query. */
    public int getQueryMode() { return searchMode; }
    public void setQueryMode(int mode) { searchMode = mode; }
    /**
     * Adapter position of the row holding the current search hit; -1 equals no position, so no hit
     * is filled.
     */
    public int highlightItem = -1;
    /**
     * Zero-based index of the current hit among the matches inside that row.
     */
    public int highlightSub = 0;


    @Override
    public final int getItemCount() {
        return this.items != null ? this.items.size() : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder h = (ItemViewHolder) holder;
        BookmarkedTranslation bookmark = (BookmarkedTranslation) this.items.get(position);
        ((TextView) h.binding.third).setText(String.valueOf(bookmark.get_id()));
        RoundedBgTextView tv = (RoundedBgTextView) h.binding.fourth;
        tv.setText(bookmark.getEn());

        // The holder keeps the adapter that created it, which onCreateViewHolder sets to this
        // adapter.
        ChapterAdapter adapter = h.adapter;

        if (adapter.query.isEmpty()) {
            tv.setText(bookmark.getEn());
            return;
        }


        // The query is matched as literal text, so '.' or '(' are plain characters. Modes other
        // than 0 pass it through U first.
        Pattern pattern = Pattern.compile(Pattern.quote(adapter.searchMode == 0 ?
                adapter.query.toLowerCase().trim() :
                com.bumptech.glide.SearchAndPlaceUtils.plainArabic(adapter.query.toLowerCase().trim())));

        // Matching runs on the lowercased, trimmed title, and that same string is what gets shown
        // with spans, so match offsets index straight into spanText.
        String query = bookmark.getEn().toLowerCase().trim();
        Matcher matcher = pattern.matcher(query);
        SpannableStringBuilder spanText = new SpannableStringBuilder();
        spanText.append(query);
        // subIndex counts hits within this row only: with highlightItem 3 and highlightSub 1, the
        // second hit in row 3 is filled and its first and third hits are unfilled.
        int subIndex = 0;

        // mark the current search hit as "fill", all other hits as "unfill"
        while (matcher.find()) {
            if (position == adapter.highlightItem && subIndex == adapter.highlightSub) {
                // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
                spanText.setSpan(new Annotation("key", "fill"), matcher.start(), matcher.end(), 33);
            } else {
                spanText.setSpan(new Annotation("key", "unfill"), matcher.start(), matcher.end(), 33);
            }
            subIndex++;
        }


        tv.setText(spanText);
    }


    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = com.google.android.gms.internal.ads.c_2.g(parent, R.layout.item_welverex_chapter, parent, false);
        // missingId tracks the lookup being tried, so the exception names the first of content,
        // icon, tv_number and tv_title that is absent; icon is only checked, not kept in the
        // binding.
        int missingId = com.selsavel.android.muslimandquranpro.R.id.content;
        RelativeLayout content = (RelativeLayout) ViewFinder.find(com.selsavel.android.muslimandquranpro.R.id.content, view);
        if (content != null) {
            missingId = com.selsavel.android.muslimandquranpro.R.id.icon;
            if ((ImageView) ViewFinder.find(com.selsavel.android.muslimandquranpro.R.id.icon, view) != null) {
                missingId = R.id.tv_number;
                TextView numberView = (TextView) ViewFinder.find(R.id.tv_number, view);
                if (numberView != null) {
                    missingId = R.id.tv_title;
                    RoundedBgTextView titleView = (RoundedBgTextView) ViewFinder.find(R.id.tv_title, view);
                    if (titleView != null) {
                        RelativeLayout root = (RelativeLayout) view;
                        ItemSearchBinding binding = new ItemSearchBinding(root, content, numberView, titleView);
                        return new ItemViewHolder(this, binding);
                    }
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    public ChapterAdapter(WelverexChapterActivity activity) {
        this.activity = activity;
        // An empty query and searchMode -1 start the list with plain titles and no highlights.
        this.query = "";
        this.searchMode = -1;
    }
}
