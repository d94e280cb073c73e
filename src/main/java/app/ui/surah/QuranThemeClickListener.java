/*
 * Maps two click targets on the Quran theme screen to the host: index 0 shows page 1, and every
 * other index dismisses the host.
 */
package app.ui.surah;

import android.view.View;

import com.selsavel.android.muslimandquranpro.ui.qurantheme.QuranThemeFragment;

public final class QuranThemeClickListener implements View.OnClickListener {

    public final QuranThemeFragment fragment;
    /**
     * Any value other than 0 takes the dismiss branch.
     */
    public final int index;

    public QuranThemeClickListener(QuranThemeFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (this.index) {
            case 0: {
              this.fragment.host.showPage(1);
              break;
            }
            default: {
                this.fragment.host.onDismissed();
                break;
            }
        }
    }
}
