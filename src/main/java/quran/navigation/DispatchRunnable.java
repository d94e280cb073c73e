/*
 * Defers small list-navigation actions to a later main-thread pass: scroll listeners such as
 * ManzilScrollListener post an instance carrying their id, themselves and the RecyclerView, and
 * run() casts target and argument back to the pair that id expects. Cases 0-5 share one shape,
 * showing a fragment's scroll-to-top button once the first fully visible row reaches an index the
 * fragment holds. Cases 15, 17 and 20 scroll a settings list so the selected row sits mid-list,
 * and case 26 moves a scroll container to a search hit's row. No state is kept besides the three
 * final fields.
 */
package quran.navigation;


import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.selsavel.android.muslimandquranpro.data.model.privera.SearchItem;
import com.selsavel.android.muslimandquranpro.ui.hadithsetting.TranslationSettingFragment;
import com.selsavel.android.muslimandquranpro.ui.hisnulcategory.WelverexCategoryActivity;
import com.selsavel.android.muslimandquranpro.ui.qurannaviagte.ManzilFragment;
import com.selsavel.android.muslimandquranpro.ui.qurannaviagte.NotesFragment;
import com.selsavel.android.muslimandquranpro.ui.qurannaviagte.RubaFragment;
import com.selsavel.android.muslimandquranpro.ui.qurannaviagte.RukuFragment;
import com.selsavel.android.muslimandquranpro.ui.qurannaviagte.SajdaFragment;
import com.selsavel.android.muslimandquranpro.ui.qurannaviagte.SurahFragment;
import navigation.BackgroundMoreClickListener;
import navigation.BookmarkListener;
import navigation.RukuScrollListener;

import app.media.DimensionUtils;


// Runs one of several deferred actions, chosen by id. The libraries' actions merged in under the
// other ids (player, network and wake-lock helpers, WorkManager, data transport and ad SDK
// internals) stay out: the served libraries run their own and nothing in the app asks for them.
public final class DispatchRunnable implements Runnable {

    /**
     * Action selector for run(). Cases 0-5, 15, 17, 20 and 26 each expect a particular type pair in
     * target and argument; any other id does nothing.
     */
    public final int id;
    /**
     * Object whose state the action reads, cast per id: a scroll listener in cases 0-5, a settings
     * fragment in 15, 17 and 20, the category activity in 26; a wrong type fails with
     * ClassCastException only when run() casts it.
     */
    public final Object target;
    /**
     * Second operand: the scrolled RecyclerView in cases 0-5, the list's LinearLayoutManager in
     * 15, 17 and 20, and the SearchItem to reveal in 26.
     */
    public final Object argument;

    /**
     * Only stores the operands; no type is checked until run(), which comes later when the
     * instance is posted to a view's queue.
     */
    public DispatchRunnable(int id, Object obj, Object obj2) {
        this.id = id;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final void run() {
        switch (this.id) {
            case 0:
                ManzilScrollListener manzilScrollListener = (ManzilScrollListener) this.target;
                RecyclerView recyclerView = (RecyclerView) this.argument;
                manzilScrollListener.getClass();
                // Cases 0-5 need the list laid out by a LinearLayoutManager or subclass;
                // findFirstCompletelyVisibleItemPosition returns RecyclerView.NO_POSITION (-1)
                // when no row is fully on screen, which keeps the button hidden whenever the
                // threshold is zero or more.
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                linearLayoutManager.findLastCompletelyVisibleItemPosition();
                int findFirstCompletelyVisibleItemPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                ManzilFragment manzilFragment = manzilScrollListener.fragment;
                // Shows the button (0 is View.VISIBLE) once the first fully visible row has
                // reached currentManzil: with currentManzil 3, a first row of 3 or 5 shows it and
                // 2 does not. The listener only hides it, so showing happens here, after the
                // posted scroll step.
                if (findFirstCompletelyVisibleItemPosition >= manzilFragment.currentManzil) {
                    ((FloatingActionButton) manzilFragment.binding.scrollUpButton).setVisibility(0);
                }
                return;
            case 1:
                NotesScrollListener notesScrollListener = (NotesScrollListener) this.target;
                RecyclerView recyclerView2 = (RecyclerView) this.argument;
                notesScrollListener.getClass();
                LinearLayoutManager linearLayoutManager2 = (LinearLayoutManager) recyclerView2.getLayoutManager();
                linearLayoutManager2.findLastCompletelyVisibleItemPosition();
                int findFirstCompletelyVisibleItemPosition2 = linearLayoutManager2.findFirstCompletelyVisibleItemPosition();
                NotesFragment notesFragment = notesScrollListener.fragment;
                // Notes use getCount() as the threshold rather than a stored index; the matching
                // hide is in NotesScrollListener.
                if (findFirstCompletelyVisibleItemPosition2 >= notesFragment.getCount()) {
                    notesFragment.binding.scrollTopButton.setVisibility(0);
                }
                return;
            case 2:
                BackgroundMoreClickListener backgroundMoreClickListener = (BackgroundMoreClickListener) this.target;
                RecyclerView recyclerView3 = (RecyclerView) this.argument;
                backgroundMoreClickListener.getClass();
                LinearLayoutManager linearLayoutManager3 = (LinearLayoutManager) recyclerView3.getLayoutManager();
                linearLayoutManager3.findLastCompletelyVisibleItemPosition();
                int findFirstCompletelyVisibleItemPosition3 = linearLayoutManager3.findFirstCompletelyVisibleItemPosition();
                RubaFragment rubaFragment = backgroundMoreClickListener.fragment;
                // Ruba list variant, compared against the fragment's selectedIndex and revealing
                // its actionButton.
                if (findFirstCompletelyVisibleItemPosition3 >= rubaFragment.selectedIndex) {
                    ((FloatingActionButton) rubaFragment.binding.actionButton).setVisibility(0);
                }
                return;
            case 3:
                RukuScrollListener backClickListener = (RukuScrollListener) this.target;
                RecyclerView recyclerView4 = (RecyclerView) this.argument;
                backClickListener.getClass();
                LinearLayoutManager linearLayoutManager4 = (LinearLayoutManager) recyclerView4.getLayoutManager();
                linearLayoutManager4.findLastCompletelyVisibleItemPosition();
                int findFirstCompletelyVisibleItemPosition4 = linearLayoutManager4.findFirstCompletelyVisibleItemPosition();
                RukuFragment rukuFragment = backClickListener.fragment;
                // Ruku list variant; the view and threshold come from the listener's fragment as
                // above.
                if (findFirstCompletelyVisibleItemPosition4 >= rukuFragment.selectedIndex) {
                    ((FloatingActionButton) rukuFragment.binding.actionButton).setVisibility(0);
                }
                return;
            case 4:
                BookmarkListener bookmarkListener = (BookmarkListener) this.target;
                RecyclerView recyclerView5 = (RecyclerView) this.argument;
                bookmarkListener.getClass();
                LinearLayoutManager linearLayoutManager5 = (LinearLayoutManager) recyclerView5.getLayoutManager();
                linearLayoutManager5.findLastCompletelyVisibleItemPosition();
                int findFirstCompletelyVisibleItemPosition5 = linearLayoutManager5.findFirstCompletelyVisibleItemPosition();
                SajdaFragment sajdaFragment = bookmarkListener.fragment;
                // Sajda list variant, reached through a BookmarkListener target.
                if (findFirstCompletelyVisibleItemPosition5 >= sajdaFragment.selectedIndex) {
                    ((FloatingActionButton) sajdaFragment.binding.actionButton).setVisibility(0);
                }
                return;
            case 5:
                SurahScrollListener surahScrollListener = (SurahScrollListener) this.target;
                RecyclerView recyclerView6 = (RecyclerView) this.argument;
                surahScrollListener.getClass();
                LinearLayoutManager linearLayoutManager6 = (LinearLayoutManager) recyclerView6.getLayoutManager();
                linearLayoutManager6.findLastCompletelyVisibleItemPosition();
                int findFirstCompletelyVisibleItemPosition6 = linearLayoutManager6.findFirstCompletelyVisibleItemPosition();
                SurahFragment surahFragment = surahScrollListener.fragment;
                // Surah list variant, keyed on currentSurah and the topButton view.
                if (findFirstCompletelyVisibleItemPosition6 >= surahFragment.currentSurah) {
                    ((FloatingActionButton) surahFragment.binding.topButton).setVisibility(0);
                }
                return;
            // Puts the selected row's top half a 59 dp row above the list's vertical middle,
            // centering a row that tall. If dpToPx gives 177 px for 59 dp, half rounds to 89
            // (Math.round(88.5f)), and a 1000 px list gives an offset of 500 - 89 = 411 px. Before
            // layout getHeight() is 0, so the offset comes out negative.
            case 15:
                TranslationSettingFragment translationSettingFragment = (TranslationSettingFragment) this.target;
                ((LinearLayoutManager) this.argument).scrollToPositionWithOffset(translationSettingFragment.selectedIndex, (((RecyclerView) translationSettingFragment.binding.components).getHeight() / 2) - Math.round(DimensionUtils.dpToPx(translationSettingFragment.activity, 59.0f) / 2.0f));
                return;
            // Same centering for a second settings fragment class from another package that
            // exposes the same fields.
            case 17:
                com.selsavel.android.muslimandquranpro.ui.hinsulsetting.TranslationSettingFragment translationSettingFragment2 = (com.selsavel.android.muslimandquranpro.ui.hinsulsetting.TranslationSettingFragment) this.target;
                ((LinearLayoutManager) this.argument).scrollToPositionWithOffset(translationSettingFragment2.selectedIndex, (((RecyclerView) translationSettingFragment2.binding.components).getHeight() / 2) - Math.round(DimensionUtils.dpToPx(translationSettingFragment2.activity, 59.0f) / 2.0f));
                return;
            // Third variant; this fragment keeps its choice in selectedPosition instead of
            // selectedIndex.
            case 20:
                com.selsavel.android.muslimandquranpro.ui.pelverel.TranslationSettingFragment translationSettingFragment3 = (com.selsavel.android.muslimandquranpro.ui.pelverel.TranslationSettingFragment) this.target;
                ((LinearLayoutManager) this.argument).scrollToPositionWithOffset(translationSettingFragment3.selectedPosition, (((RecyclerView) translationSettingFragment3.binding.components).getHeight() / 2) - Math.round(DimensionUtils.dpToPx(translationSettingFragment3.activity, 59.0f) / 2.0f));
                return;
            case 26:
                WelverexCategoryActivity welverexCategoryActivity = (WelverexCategoryActivity) this.target;
                SearchItem searchItem = (SearchItem) this.argument;
                // The search item's index is used as a child position inside chapterList, so that
                // row must currently be attached as that child; getY gives its top in the list's
                // coordinates, read before anything scrolls.
                float y = ((RecyclerView) welverexCategoryActivity.binding.chapterList).getChildAt(searchItem.getIndex()).getY();
                // A zero-velocity fling comes before the smooth scroll to that y, with x held at
                // 0.
                welverexCategoryActivity.binding.contentScroll.fling(0);
                welverexCategoryActivity.binding.contentScroll.smoothScrollTo(0, (int) y);
                return;
        }
    }
}
