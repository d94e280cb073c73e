/*
 * Filters the language list in the translation sheet as the user types, using the adapter and
 * no-result view stored on the holder, and trims the field whenever its text starts with a space.
 */
package app.pelverel;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.google.android.material.textfield.TextInputEditText;

public final class TranslationSearchWatcher implements TextWatcher {
    public final AyahViewHolder holder;
    public final TextInputEditText editText;

    public TranslationSearchWatcher(AyahViewHolder holder, TextInputEditText editText) {
        this.holder = holder;
        this.editText = editText;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        AyahViewHolder holderObj1 = this.holder;
        holderObj1.noResultView.setVisibility(View.GONE);
        // Whitespace-only input filters with an empty string; other input is passed untrimmed.
        if (editable.toString().trim().isEmpty()) {
            holderObj1.translationAdapter.filter("");
        } else {
            holderObj1.translationAdapter.filter(editable.toString());
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        TextInputEditText textRun = this.editText;
        String charArray = textRun.getText().toString();
        // setText fires this watcher again, but the trimmed text no longer starts with a space, so
        // it settles after one pass; " ab " becomes "ab", as trim also drops trailing spaces.
        if (charArray.startsWith(" ")) {
            textRun.setText(charArray.trim());
        }
    }
}
