/*
 * Handles the toolbar buttons of the step-list activity: back, the settings sheet, expanding or
 * collapsing all steps at once, and a jump-to sheet filled with step titles. Each sheet is shown
 * only when the fragment manager has no fragment under the same tag, so repeated taps don't stack
 * copies.
 */
package app.pelverel;

import android.os.Bundle;
import android.view.View;

import com.selsavel.android.muslimandquranpro.ui.pelverel.JumpToBottomSheet;
import com.selsavel.android.muslimandquranpro.ui.pelverel.PrayerPelveRelActivity;
import com.selsavel.android.muslimandquranpro.ui.pelverel.PelveRelSettingsBottomSheet;

import java.util.Iterator;

final public class PrayerPelveRelClickListener implements View.OnClickListener {
    // selects which toolbar action this listener handles
    public final int type;
    public final PrayerPelveRelActivity activity;

    public PrayerPelveRelClickListener(PrayerPelveRelActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        int type2 = type;
        PrayerPelveRelActivity prayerPelveRelActivity = activity;
        switch (type2) {
            case 0:
                int i = PrayerPelveRelActivity.DEFAULT_INDEX;
                prayerPelveRelActivity.onBackPressed();
                return;
            case 1:
                int i2 = PrayerPelveRelActivity.DEFAULT_INDEX;
                // A new sheet object is created on every tap, but it is shown only when the tag
                // lookup returns null.
                PelveRelSettingsBottomSheet fragment = new PelveRelSettingsBottomSheet();
                if (prayerPelveRelActivity.getSupportFragmentManager().findFragmentByTag("PelveRelSettingsBottomSheet") == null) {
                    fragment.show(prayerPelveRelActivity.getSupportFragmentManager(), "PelveRelSettingsBottomSheet");
                    return;
                }
                return;
            case 2:
                // toggles between collapsing and expanding every step
                if (prayerPelveRelActivity.expandAll) {
                    // Collapse path: clears the flag on every step, records the new state, hands
                    // the same list back to the adapter and switches the icon.
                    Iterator iterator = prayerPelveRelActivity.steps.iterator();
                    while (iterator.hasNext()) {
                        ((SalahStep) iterator.next()).expanded = false;
                    }
                    prayerPelveRelActivity.expandAll = Boolean.FALSE;
                    // The same list object is resubmitted so the adapter redraws with the changed
                    // flags.
                    prayerPelveRelActivity.adapter.setItems(prayerPelveRelActivity.steps);
                    prayerPelveRelActivity.updateExpandIcon(false);
                    return;
                }
                // Expand path: the same steps in the opposite direction, so each tap flips between
                // the two states.
                Iterator iterator2 = prayerPelveRelActivity.steps.iterator();
                while (iterator2.hasNext()) {
                    ((SalahStep) iterator2.next()).expanded = true;
                }
                prayerPelveRelActivity.expandAll = Boolean.TRUE;
                prayerPelveRelActivity.adapter.setItems(prayerPelveRelActivity.steps);
                prayerPelveRelActivity.updateExpandIcon(true);
                return;
            default:
                // Any type from 3 up builds one title per step in list order. For example, three
                // steps give a three-element array whose element i is the title of steps.get(i).
                String[] strArr = new String[prayerPelveRelActivity.steps.size()];
                for (int i3 = 0; i3 < prayerPelveRelActivity.steps.size(); i3++) {
                    strArr[i3] = ((SalahStep) prayerPelveRelActivity.steps.get(i3)).title;
                }
                Bundle bundle = new Bundle();
                // The sheet receives the titles as arguments under "positions". The key must match
                // what the sheet reads.
                bundle.putStringArray("positions", strArr);
                JumpToBottomSheet sheet = new JumpToBottomSheet();
                sheet.setArguments(bundle);
                if (prayerPelveRelActivity.getSupportFragmentManager().findFragmentByTag("JumpToBottomSheet") == null) {
                    sheet.show(prayerPelveRelActivity.getSupportFragmentManager(), "JumpToBottomSheet");
                    return;
                }
                return;
        }
    }
}
