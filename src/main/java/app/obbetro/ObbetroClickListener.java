/*
 * Routes clicks in ObbetroBookFragment to its parentListener: kind 0 asks it to show page 1, and
 * every other kind reports the fragment as dismissed.
 */
package app.obbetro;

import android.view.View;

import com.selsavel.android.muslimandquranpro.ui.tafseersetting.ObbetroBookFragment;

public final class ObbetroClickListener implements View.OnClickListener {

    public final ObbetroBookFragment fragment;
    public final int kind;

    public ObbetroClickListener(ObbetroBookFragment fragment, int i) {
        kind = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // The kind is fixed per listener, so each button needs its own instance.
        switch (kind) {
            case 0:
                fragment.parentListener.showPage(1);
                break;
            default:
                fragment.parentListener.onDismissed();
                break;
        }
    }
}
