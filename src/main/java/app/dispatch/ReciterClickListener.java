/*
 * Routes three button clicks of ReciterListFragment by kind: kind 0 clears the search field, kind
 * 1 opens page 1 through the fragment's host, and any other kind goes back.
 */
package app.dispatch;

import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.selsavel.android.muslimandquranpro.ui.quranrecitationsetting.ReciterListFragment;

import app.core.TypedHolder;
import app.input.InputUtils;

public final class ReciterClickListener implements View.OnClickListener {
    public final int kind;
    public final ReciterListFragment fragment;

    public ReciterClickListener(ReciterListFragment reciterListFragment, int kind) {
        this.kind = kind;
        this.fragment = reciterListFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ReciterListFragment reciterListFragment = this.fragment;
                // The field is the second value of a TypedHolder kept in the binding's
                // recyclerView slot. An already empty field is left untouched.
                if (!InputUtils.isEmpty((TextInputEditText) ((TypedHolder) reciterListFragment.binding.recyclerView).second)) {
                    ((TextInputEditText) ((TypedHolder) reciterListFragment.binding.recyclerView).second).setText("");
                    return;
                }
                return;
            case 1:
                this.fragment.host.openPage(1);
                return;
            default:
                this.fragment.host.goBack();
                return;
        }
    }
}
