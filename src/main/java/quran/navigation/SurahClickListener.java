/*
 * Handles clicks on the surah screen in one of two ways, chosen by an int given to the
 * constructor. One way resets the fragment's list position; the other resets the search text, a
 * TextInputEditText held as the second element of the binding's TypedHolder searchLayout.
 */
package quran.navigation;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.core.TypedHolder;

import com.google.android.material.textfield.TextInputEditText;
import com.selsavel.android.muslimandquranpro.ui.qurannaviagte.SurahFragment;

import util.InputUtils;

public final class SurahClickListener implements View.OnClickListener {
    /**
     * Zero picks the list reset; any other value, negative ones included, picks the search reset.
     */
    public final int mode;
    public final SurahFragment fragment;

    public SurahClickListener(SurahFragment surahFragment, int i) {
        this.mode = i;
        fragment = surahFragment;
    }

    @Override
    public final void onClick(View view) {
        // Mode 0 scrolls the list back to the top; any other mode clears the search field.
        switch (mode) {
            // scrollToPosition moves to the first row at once, with no animation.
            case 0:
                ((RecyclerView) fragment.binding.recyclerView).scrollToPosition(0);
                return;
            default:
                SurahFragment surahFragment = fragment;
                // setText notifies any TextWatcher on the field, so it runs only when InputUtils
                // reports text present; if the field is already empty the click has no effect.
                if (!InputUtils.isEmpty((TextInputEditText) ((TypedHolder) surahFragment.binding.searchLayout).second)) {
                    ((TextInputEditText) ((TypedHolder) surahFragment.binding.searchLayout).second).setText("");
                    return;
                }
                return;
        }
    }
}
