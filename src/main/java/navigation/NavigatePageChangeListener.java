package navigation;

import androidx.viewpager.widget.ViewPager;

import com.selsavel.android.muslimandquranpro.ui.quran.QuranActivity;

/** Keeps the Quran index screen's shown tab, so that the screen opens on it next time. */
public final class NavigatePageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    @Override
    public void onPageSelected(int position) {
        QuranActivity.tabMode = position;
    }
}
