/*
 * Handles clicks on the juz screen in one of two ways, chosen by an int given to the constructor.
 * One way resets the fragment's list position; the other resets the search input, a
 * TextInputEditText held as the second element of the binding's TypedHolder.
 */
package quran.navigation;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.core.TypedHolder;

import com.google.android.material.textfield.TextInputEditText;
import com.selsavel.android.muslimandquranpro.ui.qurannaviagte.JuzFragment;

import util.InputUtils;

public final class JuzClickListener implements View.OnClickListener {
    /**
     * Zero selects the list reset; every other value, negative ones included, selects the search
     * reset.
     */
    public final int mode;
    public final JuzFragment fragment;

    public JuzClickListener(JuzFragment juzFragment, int i) {
        this.mode = i;
        fragment = juzFragment;
    }

    @Override
    public final void onClick(View view) {
        // Mode 0 scrolls the list back to the top; any other mode clears the search field.
        switch (mode) {
            // scrollToPosition jumps straight to the row without animating.
            case 0:
                ((RecyclerView) fragment.binding.recyclerView).scrollToPosition(0);
                return;
            default:
                JuzFragment juzFragment = fragment;
                // setText notifies any TextWatcher on the field, so it is called only when
                // InputUtils reports the field as not empty; clicking on an empty field does
                // nothing.
                if (!InputUtils.isEmpty((TextInputEditText) ((TypedHolder) juzFragment.binding.searchBar).second)) {
                    ((TextInputEditText) ((TypedHolder) juzFragment.binding.searchBar).second).setText("");
                    return;
                }
                return;
        }
    }
}
