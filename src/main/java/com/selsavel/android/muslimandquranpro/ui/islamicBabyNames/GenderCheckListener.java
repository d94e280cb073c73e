/*
 * Radio-group listener whose mode picks one of three screens. In the filter sheet it highlights
 * the checked gender button, dims the other two and stores the gender in the sheet's filter state.
 * For the prayer alarm screen it passes the checked id on. Otherwise it maps the Quran settings
 * fragment's two radios to a header button action and saves the settings to shared preferences.
 */
package com.selsavel.android.muslimandquranpro.ui.islamicBabyNames;

import android.graphics.Color;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.model.quran.SettingsModel;
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences;
import com.selsavel.android.muslimandquranpro.ui.prayer.PrayerAlarmActivity;
import com.selsavel.android.muslimandquranpro.ui.quransetting.QuranSettingFragment;

public final class GenderCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final int mode;
    public final Object target;

    public static final int FILTER          = 0;
    public static final int PRAYER_ALARM    = 1;

    public GenderCheckListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (mode) {
            case FILTER:
                final FilterIslamicBabyNameBottomSheet filter =
                        (FilterIslamicBabyNameBottomSheet) target;
                // Each branch also requires isChecked, so the id must name a button that is
                // checked now; an id matching none of the three changes nothing.
                if (checkedId == filter.binding.anyGenderRadio.getId() && filter.binding.anyGenderRadio.isChecked()) {
                    filter.binding.anyGenderRadio.setBackgroundResource(R.drawable.bg_12_corners);
                    filter.binding.anyGenderRadio.setTextColor(Color.parseColor("#FFFFFF"));
                    filter.binding.boyRadio.setBackgroundResource(0);
                    filter.binding.boyRadio.setTextColor(Color.parseColor("#666666"));
                    filter.binding.girlRadio.setBackgroundResource(0);
                    filter.binding.girlRadio.setTextColor(Color.parseColor("#666666"));
                    // Any gender clears the criterion to null; boy is stored as 0 and girl as 1,
                    // the same codes the gender picker uses.
                    filter.filterState.setGender(null);
                } else if (checkedId == filter.binding.boyRadio.getId() && filter.binding.boyRadio.isChecked()) {
                    filter.binding.boyRadio.setBackgroundResource(R.drawable.bg_12_corners);
                    filter.binding.boyRadio.setTextColor(Color.parseColor("#FFFFFF"));
                    filter.binding.anyGenderRadio.setBackgroundResource(0);
                    filter.binding.anyGenderRadio.setTextColor(Color.parseColor("#666666"));
                    filter.binding.girlRadio.setBackgroundResource(0);
                    filter.binding.girlRadio.setTextColor(Color.parseColor("#666666"));
                    filter.filterState.setGender(0);
                } else if (checkedId == filter.binding.girlRadio.getId() && filter.binding.girlRadio.isChecked()) {
                    filter.binding.girlRadio.setBackgroundResource(R.drawable.bg_12_corners);
                    filter.binding.girlRadio.setTextColor(Color.parseColor("#FFFFFF"));
                    filter.binding.anyGenderRadio.setBackgroundResource(0);
                    filter.binding.anyGenderRadio.setTextColor(Color.parseColor("#666666"));
                    filter.binding.boyRadio.setBackgroundResource(0);
                    filter.binding.boyRadio.setTextColor(Color.parseColor("#666666"));
                    filter.filterState.setGender(1);
                }
                break;
            case PRAYER_ALARM:
                final PrayerAlarmActivity prayerAlarmActivity = (PrayerAlarmActivity) target;
                // The checked id is forwarded as is; the activity decides what each id means.
                prayerAlarmActivity.updateTabState(checkedId);
                break;
            default:
                final QuranSettingFragment fragment = (QuranSettingFragment) target;
                final AppSharedPreferences appSharedPreferences =
                        new AppSharedPreferences(fragment.activity, 0);
                // Settings are read fresh on each change, one field is set, and the whole model is
                // written back.
                SettingsModel settingsModel = appSharedPreferences.getQuranSettings();

                // The first radio stores header action 2 and the second stores 1; for example,
                // checking radioTwo highlights it, clears radioOne and saves 1.
                if (checkedId == fragment.binding.radioOne.getId() && ((RadioButton) fragment.binding.radioOne).isChecked()) {
                    fragment.binding.radioOne.setBackgroundResource(R.drawable.bg_12_corners);
                    fragment.binding.radioTwo.setBackgroundResource(0);
                    settingsModel.setHeaderBtnAction(2);

                } else if (checkedId == fragment.binding.radioTwo.getId() && ((RadioButton) fragment.binding.radioTwo).isChecked()) {
                    fragment.binding.radioTwo.setBackgroundResource(R.drawable.bg_12_corners);
                    fragment.binding.radioOne.setBackgroundResource(0);
                    settingsModel.setHeaderBtnAction(1);
                }
                // The write happens even when neither branch matched, and then the settings read
                // above are saved unchanged.
                appSharedPreferences.setQuranSettings(settingsModel);
                break;
        }
    }
}
