package recordings;

import android.view.View;

import com.selsavel.android.muslimandquranpro.ui.surahinfo.SurahMoreInfoActivity;

/**
 * The surah info page's toolbar buttons: kind 0 the back button, kind 1 the close button. Both
 * leave the page.
 */
public final class SurahInfoClickListener implements View.OnClickListener {
    public final SurahMoreInfoActivity activity;
    public final int kind;

    public SurahInfoClickListener(SurahMoreInfoActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
