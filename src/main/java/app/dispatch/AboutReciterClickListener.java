/*
 * Click handler built with an about-reciter fragment and an action code. Each click reads
 * fragment.mHost afresh, so mHost must be non-null by then.
 */
package app.dispatch;

import android.view.View;

import com.selsavel.android.muslimandquranpro.ui.quranrecitationsetting.AboutReciterFragment;

public final class AboutReciterClickListener implements View.OnClickListener {

    /**
     * Fixed at construction and checked on every click.
     */
    public final int action;
    public final AboutReciterFragment fragment;

    public AboutReciterClickListener(AboutReciterFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Action 0 navigates to destination 1; any other action value goes back.
        if (action == 0) {
            fragment.mHost.navigateTo(1);
        } else {
            fragment.mHost.navigateBack();
        }
    }

}
