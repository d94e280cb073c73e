/*
 * Click listener whose index, fixed at construction, picks one of three actions on a translation
 * settings fragment. It can show page 0 through the fragment's callback, dismiss the fragment, or
 * clear the search text.
 */
package app.welverex;

import android.view.View;

import app.input.InputUtils;
import app.core.TypedHolder;

import com.google.android.material.textfield.TextInputEditText;
import com.selsavel.android.muslimandquranpro.ui.hinsulsetting.TranslationSettingFragment;

public final class TranslationClickListener implements View.OnClickListener {
    public final int index;
    public final TranslationSettingFragment fragment;

    public TranslationClickListener(TranslationSettingFragment translationSettingFragment, int i) {
        this.index = i;
        this.fragment = translationSettingFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.index;
        TranslationSettingFragment translationSettingFragment = this.fragment;
        // Any index other than 0 or 1 takes the clearing branch.
        switch (i) {
            case 0:
                translationSettingFragment.callback.showPage(0);
                return;
            case 1:
                translationSettingFragment.callback.onDismissed();
                return;
            default:
                // recyclerView is an Object, so it must hold a TypedHolder whose second is a
                // TextInputEditText.
                TypedHolder searchBar = (TypedHolder) translationSettingFragment.binding.recyclerView;
                // The text is only reset when the field is not already empty, so an empty field
                // gets no setText call.
                if (!InputUtils.isEmpty((TextInputEditText) searchBar.second)) {
                    ((TextInputEditText) searchBar.second).setText("");
                    return;
                }
                return;
        }
    }
}
