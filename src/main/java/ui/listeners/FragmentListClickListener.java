/*
 * Handles a click by the action code fixed at construction: code 0 calls goBack(1) on the
 * fragment's listener, and any other code calls close on it.
 */
package ui.listeners;

import android.view.View;

import com.selsavel.android.muslimandquranpro.ui.qurantransliterationsetting.QuranTransliterationListFragment;

public final class FragmentListClickListener implements View.OnClickListener
{
    public final int action;
    public final QuranTransliterationListFragment fragment;

    public FragmentListClickListener(QuranTransliterationListFragment quranTransliterationListFragment, int i) {
        this.action = i;
        this.fragment = quranTransliterationListFragment;
    }

    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.fragment.listener.goBack(1);
                break;
            default:
                this.fragment.listener.close();
                break;
        }

    }
}
