/*
 * Applies LiveData updates to WelverexDuaActivity. For the dua list, it keeps the full list and
 * filters it down to the current chapter for the adapter. It then does one of two things: when the
 * screen came from search, it builds the list of search matches and its counter; when it came from
 * a bookmark, it scrolls once to the bookmarked dua and may start playing it. For the chapter
 * list, it stores the chapters that the chapter buttons in WelverexDuaClickListener step through
 * and sets the bookmark icon for the current chapter.
 */
package com.selsavel.android.muslimandquranpro.ui.hisnuldua;

import android.view.View;
import app.model.ReadingPosition;
import app.model4.BookmarkedTranslation;
import androidx.core.content.ContextCompat;
import app.tasks.TaskRunnable;

import android.graphics.Color;
import android.graphics.PorterDuff;

import androidx.lifecycle.Observer;
import androidx.media3.exoplayer.PendingScroll;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.model.privera.DuaWithNotes;
import com.selsavel.android.muslimandquranpro.data.model.privera.SearchItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Observes a LiveData value for WelverexDuaActivity. Mode decides what the value is: 0 means the
 * full dua list, and any other value means the chapter list used for the bookmark icon.
 */
public final class WelverexDuaDataObserver implements Observer {
    public final WelverexDuaActivity activity;
    /**
     * Set at construction; 1 and every other non-zero value run identical code.
     */
    public final int mode;

    public WelverexDuaDataObserver(WelverexDuaActivity welverexDuaActivity, int i) {
        this.mode = i;
        this.activity = welverexDuaActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        String str;
        int i = 0;
        switch (this.mode) {
            case 0:
                List list = (List) obj;
                WelverexDuaActivity welverexDuaActivity = this.activity;
                ArrayList arrayList = welverexDuaActivity.tempList;
                // The full list is kept in allDuas. chapterDuas holds only the entries whose
                // chapterId equals the activity's chapterId, in list order, and the adapter shows
                // that filtered list.
                welverexDuaActivity.allDuas = list;
                welverexDuaActivity.chapterDuas = new ArrayList();
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    DuaWithNotes duaWithNotes = (DuaWithNotes) it.next();
                    if (duaWithNotes.dua.getChapterId() == welverexDuaActivity.chapterId) {
                        welverexDuaActivity.chapterDuas.add(duaWithNotes);
                    }
                }
                ContentAdapter contentAdapter = welverexDuaActivity.duaAdapter;
                contentAdapter.listOfContent = welverexDuaActivity.chapterDuas;
                contentAdapter.notifyDataSetChanged();
                // Only one branch runs, either the search branch or the bookmark branch, and
                // search is checked first.
                if (welverexDuaActivity.fromSearch) {
                    // The SearchItem comes from the "details" extra. Its index is the dua position
                    // to highlight, and its type picks which field was searched.
                    SearchItem searchItem = (SearchItem) welverexDuaActivity.getIntent().getSerializableExtra("details");
                    welverexDuaActivity.binding.searchLayout.setVisibility(View.VISIBLE);
                    welverexDuaActivity.duaAdapter.highlightedPosition = searchItem.getIndex();
                    ContentAdapter contentAdapter2 = welverexDuaActivity.duaAdapter;
                    String str2 = searchItem.getmQuery();
                    int type = searchItem.getType();
                    contentAdapter2.searchQuery = str2;
                    contentAdapter2.searchType = type;
                    contentAdapter2.searchMode = com.bumptech.glide.SearchAndPlaceUtils.arabicSearchMode(str2);
                    contentAdapter2.notifyDataSetChanged();
                    // TaskRunnable 17 is posted to the RecyclerView's queue, so it runs after this
                    // callback has finished, including the rebind requested above.
                    welverexDuaActivity.binding.recyclerView.post(new TaskRunnable(17, welverexDuaActivity, searchItem));
                    // The query is normalized the same way as the text it is compared with:
                    // through plainArabic when arabicSearchMode reports a non-zero mode for it,
                    // otherwise only lowercased.
                    if (com.bumptech.glide.SearchAndPlaceUtils.arabicSearchMode(searchItem.getmQuery().toLowerCase()) != 0) {
                        str = com.bumptech.glide.SearchAndPlaceUtils.plainArabic(searchItem.getmQuery().toLowerCase());
                    } else {
                        str = searchItem.getmQuery().toLowerCase();
                    }
                    String str3 = "";
                    // For a search type other than 2, 3 or 4, none of the branches assigns str3,
                    // so the compared text stays empty for every dua.
                    for (int i2 = 0; i2 < welverexDuaActivity.chapterDuas.size(); i2++) {
                        if (searchItem.getType() == 2) {
                            str3 = com.bumptech.glide.SearchAndPlaceUtils.plainArabic(welverexDuaActivity.chapterDuas.get(i2).dua.getArabicTitle().toLowerCase());
                        } else if (searchItem.getType() == 3) {
                            str3 = welverexDuaActivity.chapterDuas.get(i2).dua.getTrans().toLowerCase();
                        } else if (searchItem.getType() == 4) {
                            str3 = welverexDuaActivity.chapterDuas.get(i2).dua.getEn().toLowerCase();
                        }
                        // The query is matched as literal text, as the search list and the
                        // highlighting match it. It is matched against the lowercased
                        // field picked by search type: 2 is the Arabic title passed through U, 3
                        // is trans, 4 is En.
                        Matcher matcher = Pattern.compile(Pattern.quote(str)).matcher(str3);
                        int i3 = 0;
                        // Each match adds a ReadingPosition holding the dua's list position, the
                        // match's order inside that dua starting at 0, its start offset in the
                        // compared text and the search type.
                        while (matcher.find()) {
                            ReadingPosition readingPosition = new ReadingPosition();
                            readingPosition.setScrollPosition(i2);
                            readingPosition.setSubIndex(i3);
                            readingPosition.setStartIndex(matcher.start());
                            readingPosition.setType(searchItem.getType());
                            arrayList.add(readingPosition);
                            i3++;
                        }
                        // Once the searched dua's matches are added, pendingIndex points at the
                        // last of them: with 2 matches in dua 0 and 3 in the searched dua 1, it
                        // becomes 4. If the searched dua has no matches, it points at the last
                        // earlier match, or -1 when there are none.
                        if (i2 == searchItem.getIndex()) {
                            welverexDuaActivity.pendingIndex = arrayList.size() - 1;
                        }
                    }
                    // The counter shows pendingIndex + 1 against the total, so pendingIndex 4 with
                    // 5 matches shows 5 and 5.
                    welverexDuaActivity.binding.searchCountText.setText(welverexDuaActivity.getString(R.string._of_, Integer.valueOf(welverexDuaActivity.pendingIndex + 1), Integer.valueOf(arrayList.size())));
                    welverexDuaActivity.binding.searchQueryText.setText(welverexDuaActivity.getString(R.string.search_query, searchItem.getmQuery()));
                    return;
                } else if (welverexDuaActivity.fromBookmark) {
                    // Bookmark entry: here scrollPosition holds a dua id and is compared with
                    // get_id. A value of 0 skips the lookup.
                    if (welverexDuaActivity.scrollPosition != 0) {
                        while (true) {
                            if (i >= welverexDuaActivity.chapterDuas.size()) {
                                break;
                            } else if (welverexDuaActivity.chapterDuas.get(i).dua.get_id() == welverexDuaActivity.scrollPosition) {
                                // The first dua with that id is scrolled to through a posted
                                // PendingScroll carrying its list position; later entries are not
                                // checked.
                                welverexDuaActivity.binding.recyclerView.post(new PendingScroll(i, 4, welverexDuaActivity));
                                DuaWithNotes duaWithNotes2 = welverexDuaActivity.chapterDuas.get(i);
                                // Playback starts only when the intent carries a true "play"
                                // extra, and the current audio is stopped with false first.
                                if (welverexDuaActivity.getIntent().hasExtra("play") && welverexDuaActivity.getIntent().getBooleanExtra("play", false) && duaWithNotes2 != null) {
                                    duaWithNotes2.dua.get_id();
                                    duaWithNotes2.dua.get_id();
                                    welverexDuaActivity.stopPlayback(false);
                                    welverexDuaActivity.playDuaRecitation(i, duaWithNotes2);
                                }
                                break;
                            } else {
                                i++;
                            }
                        }
                    }
                    // Cleared after one use, even when no dua matched, so later list updates do
                    // not scroll or play again.
                    welverexDuaActivity.fromBookmark = false;
                    return;
                } else {
                    return;
                }
            case 1:
                // The chapter list is stored for the chapter buttons. Only the entry whose id
                // equals chapterId sets the icon: filled and tinted #FFA23B when bookmarked,
                // outlined and tinted #b3b3b3 otherwise.
                List<BookmarkedTranslation> list2 = (List) obj;
                WelverexDuaActivity welverexDuaActivity2 = this.activity;
                welverexDuaActivity2.chapters = list2;
                for (BookmarkedTranslation bookmarkedTranslation : list2) {
                    if (bookmarkedTranslation.get_id() == welverexDuaActivity2.chapterId) {
                        if (bookmarkedTranslation.isBookmarked()) {
                            welverexDuaActivity2.binding.bookmarkButton.setImageDrawable(ContextCompat.getDrawable(welverexDuaActivity2, R.drawable.ic_verse_bookmark));
                            welverexDuaActivity2.binding.bookmarkButton.setColorFilter(Color.parseColor("#FFA23B"), PorterDuff.Mode.SRC_IN);
                            return;
                        }
                        welverexDuaActivity2.binding.bookmarkButton.setImageDrawable(ContextCompat.getDrawable(welverexDuaActivity2, R.drawable.ic_verse_unbookmark));
                        welverexDuaActivity2.binding.bookmarkButton.setColorFilter(Color.parseColor("#b3b3b3"), PorterDuff.Mode.SRC_IN);
                        return;
                    }
                }
                // When no chapter matches chapterId, the icon stays as it was.
                return;
            default:
                // Same as mode 1: stores the chapters and sets the bookmark icon for chapterId.
                List<BookmarkedTranslation> list3 = (List) obj;
                WelverexDuaActivity welverexDuaActivity3 = this.activity;
                welverexDuaActivity3.chapters = list3;
                for (BookmarkedTranslation bookmarkedTranslation2 : list3) {
                    if (bookmarkedTranslation2.get_id() == welverexDuaActivity3.chapterId) {
                        if (bookmarkedTranslation2.isBookmarked()) {
                            welverexDuaActivity3.binding.bookmarkButton.setImageDrawable(ContextCompat.getDrawable(welverexDuaActivity3, R.drawable.ic_verse_bookmark));
                            welverexDuaActivity3.binding.bookmarkButton.setColorFilter(Color.parseColor("#FFA23B"), PorterDuff.Mode.SRC_IN);
                            return;
                        }
                        welverexDuaActivity3.binding.bookmarkButton.setImageDrawable(ContextCompat.getDrawable(welverexDuaActivity3, R.drawable.ic_verse_unbookmark));
                        welverexDuaActivity3.binding.bookmarkButton.setColorFilter(Color.parseColor("#b3b3b3"), PorterDuff.Mode.SRC_IN);
                        return;
                    }
                }
                return;
        }
    }
}
