/*
 * Dispatches taps in the translation settings fragment: 0 shows page 0 through its navigator, 1
 * reports dismissal, and any other value clears the text field held as the second element of a
 * TypedHolder in the binding.
 */
package app.pelverel;

import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.selsavel.android.muslimandquranpro.ui.pelverel.TranslationSettingFragment;

import app.core.TypedHolder;
import input.InputUtils;

public final class TranslationSettingClickListener implements View.OnClickListener {
    public final int action;
    public final TranslationSettingFragment fragment;

    public TranslationSettingClickListener(TranslationSettingFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                this.fragment.navigator.showPage(0);
                break;
            case 1:
                this.fragment.navigator.onDismissed();
                break;
            default:
                TranslationSettingFragment arabicFrgmt = this.fragment;
                // An already empty field is left alone, so no text change reaches its watchers.
                boolean isBlank = InputUtils.isEmpty((TextInputEditText) ((TypedHolder) arabicFrgmt.binding.recyclerView).second);
                if (!isBlank) {
                    ((TextInputEditText) ((TypedHolder) arabicFrgmt.binding.recyclerView).second).setText("");
                }
                break;
        }
    }
}
