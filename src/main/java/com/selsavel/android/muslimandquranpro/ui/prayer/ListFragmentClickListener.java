/*
 * Routes a click on the timings list-settings screen by an action code fixed at construction: 0
 * closes the host, 1 shows the host's page 2, and every other value dismisses the helper.
 */
package com.selsavel.android.muslimandquranpro.ui.prayer;

import android.view.View;

public final class ListFragmentClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        PrayerTimingsSettingListFragment listFragment;
        switch (action) {
            case 0:
                listFragment = this.fragment;
                listFragment.host.close();
                return;
            case 1:
                listFragment = this.fragment;
                listFragment.host.showPage(2);
                return;
            default:
                listFragment = this.fragment;
                listFragment.helper.dismiss();
                return;
        }
    }

    /**
     * Negative codes also fall to the dismiss branch.
     */
    public final int action;
    public final PrayerTimingsSettingListFragment fragment;

    public ListFragmentClickListener(PrayerTimingsSettingListFragment pfg, int i) {
        this.action = i;
        this.fragment = pfg;
    }
}
