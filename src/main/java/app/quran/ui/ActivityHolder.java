/*
 * Holds one QuranActivity reference, fixed at construction, with no behaviour of its own.
 */
package app.quran.ui;

import com.selsavel.android.muslimandquranpro.ui.quran.QuranActivity;

public final class ActivityHolder {
    public final QuranActivity activity;

    public ActivityHolder(QuranActivity activity) {
        this.activity = activity;
    }
}
