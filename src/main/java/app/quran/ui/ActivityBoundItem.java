package app.quran.ui;

import com.selsavel.android.muslimandquranpro.ui.quran.QuranActivity;

/**
 * Scroll listener that also keeps the activity and the header height (value).
 */
public final class ActivityBoundItem extends ReaderScrollListener {
    public final QuranActivity activity;
    public final int value;

    public ActivityBoundItem(QuranActivity activity, int maxBarOffset, int value) {
        super(maxBarOffset);
        this.activity = activity;
        this.value = value;
    }
}
