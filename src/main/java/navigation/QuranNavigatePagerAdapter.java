/*
 * A FragmentPagerAdapter that builds a fresh fragment for each tab position on demand and labels
 * each tab from a string resource. getItem and getPageTitle share one position numbering, and
 * TITLES fixes both the count and the label order. The context is kept only to resolve those
 * titles.
 */
package navigation;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.qurannaviagte.BookmarksFragment;
import com.selsavel.android.muslimandquranpro.ui.qurannaviagte.DailyVerseFragment;
import com.selsavel.android.muslimandquranpro.ui.qurannaviagte.HighlightsFragment;
import com.selsavel.android.muslimandquranpro.ui.qurannaviagte.HizbFragment;
import com.selsavel.android.muslimandquranpro.ui.qurannaviagte.JuzFragment;
import com.selsavel.android.muslimandquranpro.ui.qurannaviagte.ManzilFragment;
import com.selsavel.android.muslimandquranpro.ui.qurannaviagte.NotesFragment;
import com.selsavel.android.muslimandquranpro.ui.qurannaviagte.RubaFragment;
import com.selsavel.android.muslimandquranpro.ui.qurannaviagte.RukuFragment;
import com.selsavel.android.muslimandquranpro.ui.qurannaviagte.SajdaFragment;
import com.selsavel.android.muslimandquranpro.ui.qurannaviagte.SurahFragment;

/**
 * The Quran index screen's tabs, one page each: surahs, juz, hizb, ruba, ruku, manzil, sajdas,
 * bookmarks, highlights, notes and the daily verses. QuranActivity.tabMode is an index into them.
 */
public final class QuranNavigatePagerAdapter extends FragmentPagerAdapter {
    /**
     * Entry i must name the same tab that case i of getItem creates, or a page gets another tab's
     * label.
     */
    private static final int[] TITLES = {R.string.tab_surah, R.string.juz, R.string.tab_hizb, R.string.tab_ruba,
            R.string.tab_ruku, R.string.tab_manzil, R.string.tab_sajda, R.string.tab_bookmarks, R.string.tab_highlights,
            R.string.tab_notes, R.string.tab_daily_verse};

    private final Context context;

    public QuranNavigatePagerAdapter(Context context, FragmentManager fragmentManager) {
        // With this behaviour only the page on screen is resumed; neighbours the adapter keeps
        // alive stay started, so their onResume runs only when shown.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0: return new SurahFragment();
            case 1: return new JuzFragment();
            case 2: return new HizbFragment();
            case 3: return new RubaFragment();
            case 4: return new RukuFragment();
            case 5: return new ManzilFragment();
            case 6: return new SajdaFragment();
            case 7: return new BookmarksFragment();
            case 8: return new HighlightsFragment();
            case 9: return new NotesFragment();
            // Position 10, the last title, lands here, as would any position past it.
            default: return new DailyVerseFragment();
        }
    }

    @Override
    public int getCount() {
        // Eleven titles give positions 0 to 10, so a new tab needs both a TITLES entry and a
        // getItem case.
        return TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A position outside 0 to 10 throws ArrayIndexOutOfBoundsException.
        return context.getString(TITLES[position]);
    }
}
