/*
 * Maps each settings row index to an action. Index 0 dismisses the settings, and indices 1–4 and 6
 * swap in a child settings fragment through parentSettingsListener. Index 5 starts
 * MainMenuActivity for a result, and any other index opens the system's app-details screen for
 * this package.
 */
package com.selsavel.android.muslimandquranpro.ui.home;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.selsavel.android.muslimandquranpro.ui.hadithsetting.HadithSettingFragment;
import com.selsavel.android.muslimandquranpro.ui.pelverel.PelveRelSettingFragment;
import com.selsavel.android.muslimandquranpro.ui.tasbeehCounter.CountingSettingsFragment;

public final class GeneralSettingClickListener implements View.OnClickListener {

    public final int index;
    public final GeneralSettingFragment fragment;

    public GeneralSettingClickListener(GeneralSettingFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The index is fixed at construction, so each row gets its own listener instance.
        switch (index) {
            case 0:
                fragment.parentSettingsListener.onDismissed();
                break;
            case 1:
                // Every fragment swap passes 0 as the second argument.
                fragment.parentSettingsListener.replaceFragment(new HadithSettingFragment(), 0);
                break;
            case 2:
                fragment.parentSettingsListener.replaceFragment(new CountingSettingsFragment(), 0);
                break;
            case 3:
                fragment.parentSettingsListener.replaceFragment(new PelveRelSettingFragment(), 0);
                break;
            case 4:
                fragment.parentSettingsListener.replaceFragment(new IslamicDateAdjustmentFragment(), 0);
                break;
            case 5:
                // Uses request code 1, which the host activity must match when it handles the
                // result.
                fragment.hostActivity.startActivityForResult(new Intent(fragment.hostActivity, MainMenuActivity.class), 1);
                break;
            case 6:
                fragment.parentSettingsListener.replaceFragment(new AppLanguageFragment(), 0);
                break;
            // Catches 7 and every value outside 0–6, including negatives; it uses request code
            // 1007.
            default:
                Intent intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", fragment.hostActivity.getPackageName(), null));
                fragment.hostActivity.startActivityForResult(intent, 1007);
                break;
        }
    }

}
