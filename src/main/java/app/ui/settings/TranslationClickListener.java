/*
 * Handles three kinds of clicks on the translation settings screen by index: 0 shows page 0 of the
 * host callback, 1 dismisses it and any other index clears the search box.
 */
package app.ui.settings;

import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.selsavel.android.muslimandquranpro.ui.hadithsetting.TranslationSettingFragment;

import app.core.TypedHolder;

import app.util.InputUtils;

public final class TranslationClickListener implements View.OnClickListener {

    public final TranslationSettingFragment fragment;
    /**
     * Fixed at construction; chooses the switch branch for every click.
     */
    public final int index;

    public TranslationClickListener(TranslationSettingFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (this.index) {
            case 0: {
                this.fragment.hostCallback.showPage(0);
                break;
            }
            case 1: {
                this.fragment.hostCallback.onDismissed();
                break;
            }
            default: {
                TranslationSettingFragment fragment = this.fragment;
                // The search box is the second slot of the TypedHolder kept as recyclerView.
                TextInputEditText searchBox = (TextInputEditText) ((TypedHolder) fragment.binding.recyclerView).second;
                // Text is cleared only when InputUtils reports the box as not empty, so a click on
                // an empty box sets no text and fires no text-change listeners.
                if (!InputUtils.isEmpty(searchBox)) {
                    TextInputEditText searchBox2 = (TextInputEditText) ((TypedHolder) fragment.binding.recyclerView).second;
                    searchBox2.setText("");
                }
                break;
            }
        }
    }
}
