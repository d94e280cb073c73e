/*
 * Handles the clicks in the translation settings fragment: action 0 returns the host to page 0,
 * action 1 dismisses the host, and any other action clears the search field.
 */
package app.mood;

import android.view.View;

import app.input.InputUtils;
import com.google.android.material.textfield.TextInputEditText;
import com.selsavel.android.muslimandquranpro.ui.moodSupplication.TranslationSettingFragment;

public final class TranslationSettingClickListener implements View.OnClickListener {
    public final int action;
    public final TranslationSettingFragment fragment;

    public TranslationSettingClickListener(TranslationSettingFragment translationSettingFragment, int i) {
        this.action = i;
        this.fragment = translationSettingFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.fragment.host.showPage(0);
                return;
            case 1:
                this.fragment.host.onDismissed();
                return;
            default:
                TranslationSettingFragment translationSettingFragment = this.fragment;
                // The text is reset to "" only when the search field is not already empty, so
                // clearing an empty field does not trigger another text change.
                if (!InputUtils.isEmpty((TextInputEditText) translationSettingFragment.binding.searchBar.second)) {
                    ((TextInputEditText) translationSettingFragment.binding.searchBar.second).setText("");
                    return;
                }
                return;
        }
    }
}
