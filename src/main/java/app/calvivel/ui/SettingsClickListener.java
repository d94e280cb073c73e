/*
 * Click handler for the settings page buttons, chosen by mode: 0 closes through the fragment's
 * callback, 1 opens the time picker sheet, 2 opens the individual settings page and any other
 * value opens the default-entry page.
 */
package app.calvivel.ui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.selsavel.android.muslimandquranpro.TimeBottomSheet;
import com.selsavel.android.muslimandquranpro.ui.calviVel.CalviVelDefaultFragment;
import com.selsavel.android.muslimandquranpro.ui.calviVel.CalviVelIndividualFragment;
import com.selsavel.android.muslimandquranpro.ui.calviVel.CalviVelSettingFragment;

public final class SettingsClickListener implements View.OnClickListener {
    public final int mode;
    public final CalviVelSettingFragment fragment;

    public SettingsClickListener(CalviVelSettingFragment calviVelFragment, int i2) {
        this.mode = i2;
        this.fragment = calviVelFragment;
    }

    @Override
    public final void onClick(View view) {
       switch (mode){
           case 0:
               fragment.callback.close();
               break;
           case 1:
               Fragment prayerTimeSettingsFragment = this.fragment;
               TimeBottomSheet slideDialogFragment = new TimeBottomSheet();
               // Looking the tag up first stops repeated taps from stacking a second sheet; the
               // child fragment manager ties the sheet to this fragment.
               if (prayerTimeSettingsFragment.getChildFragmentManager().findFragmentByTag("TimeBottomSheet") == null) {
                   Bundle bundle = new Bundle();
                   // The time sheet receives isDailyVerse set to false from this screen.
                   bundle.putBoolean("isDailyVerse", false);
                   slideDialogFragment.setArguments(bundle);
                   slideDialogFragment.show(prayerTimeSettingsFragment.getChildFragmentManager(), "TimeBottomSheet");
               }
               break;
           case 2:
               CalviVelIndividualFragment individualFragment = new CalviVelIndividualFragment();
               // Both page-opening branches build a fresh fragment and pass 2 as the second
               // argument to openFragment.
               fragment.callback.openFragment(individualFragment, 2);
               break;
           default:
               CalviVelDefaultFragment defaultFragment = new CalviVelDefaultFragment();
               fragment.callback.openFragment(defaultFragment, 2);
       }

    }
}
