/*
 * Handles taps in WuduStepsActivity: 0 goes back, 1 opens the settings bottom sheet unless one
 * with the same tag is already attached, and any other value expands or collapses every step at
 * once. The toggle keeps the activity's expanded flag, each SalahStep's flag, the adapter's items
 * and the expand icon in agreement.
 */
package app.pelverel;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.selsavel.android.muslimandquranpro.ui.pelverel.PelveRelSettingsBottomSheet;
import com.selsavel.android.muslimandquranpro.ui.pelverel.WuduStepsActivity;

import java.util.Iterator;

public final class WuduStepsClickListener implements View.OnClickListener {
    /**
     * 0 and 1 have their own cases; any other value toggles expansion of all steps.
     */
    public final int action;
    public final WuduStepsActivity activity;

    public WuduStepsClickListener(WuduStepsActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                this.activity.onBackPressed();
                break;
            case 1:
                DialogFragment settingsBottomSheet = new PelveRelSettingsBottomSheet();
                FragmentActivity host = this.activity;
                // The tag lookup finds a sheet still attached from an earlier tap, so repeated
                // taps open only one; the lookup and show must use the same tag for this to hold.
                boolean isSettingsOpen = host.getSupportFragmentManager().findFragmentByTag("PelveRelSettingsBottomSheet") != null;
                if (!isSettingsOpen) {
                    settingsBottomSheet.show(host.getSupportFragmentManager(), "PelveRelSettingsBottomSheet");
                    break;
                }
                break;
            default:
                WuduStepsActivity acivityObj = this.activity;
                // Every step's expanded flag is set to the opposite of the current expanded state.
                // The whole list is then handed to the adapter, and only after that do the flag
                // and the icon follow.
                if (acivityObj.expanded) {
                    // Collapsing branch: the steps list is changed in place before it is handed to
                    // the adapter again.
                    Iterator it = acivityObj.steps.iterator();
                    while (it.hasNext()) {
                        ((SalahStep) it.next()).expanded = false;
                    }
                    acivityObj.adapter.setItems(acivityObj.steps);
                    acivityObj.expanded = false;
                    acivityObj.setExpandIcon(false);
                    break;
                } else {
                    // Expanding branch, the mirror of the one above.
                    Iterator it2 = acivityObj.steps.iterator();
                    while (it2.hasNext()) {
                        ((SalahStep) it2.next()).expanded = true;
                    }
                    acivityObj.adapter.setItems(acivityObj.steps);
                    acivityObj.expanded = true;
                    acivityObj.setExpandIcon(true);
                    break;
                }
        }
    }
}
