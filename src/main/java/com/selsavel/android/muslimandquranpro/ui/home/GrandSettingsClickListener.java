/*
 * Handles clicks on the settings sheet's tab buttons and its subscription entry, picking the
 * action by the index given at construction. Indexes 0 to 3 each map to one tab. If that tab is
 * not the sheet's selectedTab, the sheet selects it and its tabPager shows a newly built fragment
 * for it; otherwise only the pager's reselectTab is called. Any other index opens
 * SubscriptionBottomSheet in the sheet's child fragment manager.
 */
package com.selsavel.android.muslimandquranpro.ui.home;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.selsavel.android.muslimandquranpro.ui.prayer.PrayerTimingsSettingFragment;
import com.selsavel.android.muslimandquranpro.ui.quransetting.QuranSettingFragment;
import com.selsavel.android.muslimandquranpro.ui.subscription.SubscriptionBottomSheet;

public final class GrandSettingsClickListener implements View.OnClickListener {
    /**
     * Which button this listener serves: 0 to 3 choose the tab with GeneralSettingFragment,
     * QuranSettingFragment, PrayerTimingsSettingFragment or SupportFragment, and any other value
     * opens SubscriptionBottomSheet.
     */
    public final int index;
    public final GrandSettingsBottomSheet sheet;

    public GrandSettingsClickListener(GrandSettingsBottomSheet grandSettingsBottomSheet, int i) {
        this.index = i;
        this.sheet = grandSettingsBottomSheet;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                GrandSettingsBottomSheet grandSettingsBottomSheet = this.sheet;
                // A fresh fragment is built only when switching to another tab, and selectTab runs
                // before showTab. Tapping the current tab calls reselectTab instead of creating a
                // new fragment.
                if (grandSettingsBottomSheet.selectedTab != 0) {
                    grandSettingsBottomSheet.selectTab(0);
                    grandSettingsBottomSheet.tabPager.showTab(new GeneralSettingFragment(), 0);
                } else {
                    grandSettingsBottomSheet.tabPager.reselectTab(0);
                }
                break;
            case 1:
                GrandSettingsBottomSheet grandSettingsBottomSheet2 = this.sheet;
                if (grandSettingsBottomSheet2.selectedTab != 1) {
                    grandSettingsBottomSheet2.selectTab(1);
                    grandSettingsBottomSheet2.tabPager.showTab(new QuranSettingFragment(), 1);
                } else {
                    grandSettingsBottomSheet2.tabPager.reselectTab(1);
                }
                break;
            case 2:
                GrandSettingsBottomSheet grandSettingsBottomSheet3 = this.sheet;
                if (grandSettingsBottomSheet3.selectedTab != 2) {
                    grandSettingsBottomSheet3.selectTab(2);
                    grandSettingsBottomSheet3.tabPager.showTab(new PrayerTimingsSettingFragment(), 2);
                } else {
                    grandSettingsBottomSheet3.tabPager.reselectTab(2);
                }
                break;
            case 3:
                GrandSettingsBottomSheet grandSettingsBottomSheet4 = this.sheet;
                if (grandSettingsBottomSheet4.selectedTab != 3) {
                    grandSettingsBottomSheet4.selectTab(3);
                    grandSettingsBottomSheet4.tabPager.showTab(new SupportFragment(), 3);
                } else {
                    grandSettingsBottomSheet4.tabPager.reselectTab(3);
                }
                break;
            default:
                // The tag lookup keeps repeated taps from adding a second subscription sheet while
                // one with that tag is still in the child fragment manager.
                Fragment fragment = this.sheet;
                DialogFragment dialogFragment = new SubscriptionBottomSheet();
                if (fragment.getChildFragmentManager().findFragmentByTag("SubscriptionBottomSheet") == null) {
                    dialogFragment.show(fragment.getChildFragmentManager(), "SubscriptionBottomSheet");
                    break;
                }
                break;
        }
    }
}
