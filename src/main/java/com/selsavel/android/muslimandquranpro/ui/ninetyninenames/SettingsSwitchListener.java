/*
 * Applies a switch change from the settings sheet to the host NinetyNineNamesActivity. It updates
 * that activity's playerSettings and saves them through appPrefs at once, so each toggle is stored
 * separately. The kind code given at construction picks which setting changes.
 */
package com.selsavel.android.muslimandquranpro.ui.ninetyninenames;

import android.widget.CompoundButton;

public final class SettingsSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final AsmaAlHusnaSettingsBottomSheet sheet;

    public SettingsSwitchListener(AsmaAlHusnaSettingsBottomSheet sheet, int kind) {
        this.kind = kind;
        this.sheet = sheet;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (this.kind) {
            // 0 - Auto Scroll, 1 - Keep Screen On, otherwise Repetition
            case 0:
                // The host is cast directly, so it must be a NinetyNineNamesActivity.
                NinetyNineNamesActivity activity1 = (NinetyNineNamesActivity) sheet.host;
                activity1.playerSettings.setAutoScroll(isChecked);
                activity1.appPrefs.savePlayerSettings(activity1.playerSettings);
                break;
            case 1:
                NinetyNineNamesActivity activity2 = (NinetyNineNamesActivity) sheet.host;
                // Keep-screen-on also drives the wake lock. Turning it on acquires the lock only
                // while the activity is playing. Turning it off releases the lock only if
                // wakeLockHeld shows it was acquired, which keeps acquire and release paired.
                if (isChecked) {
                    activity2.playerSettings.setKeepScreenOn(true);
                    activity2.appPrefs.savePlayerSettings(activity2.playerSettings);
                    if (activity2.isPlaying) {
                        activity2.wakeLock.acquire();
                        activity2.wakeLockHeld = true;
                    }
                } else {
                    activity2.playerSettings.setKeepScreenOn(false);
                    activity2.appPrefs.savePlayerSettings(activity2.playerSettings);
                    if (activity2.wakeLockHeld) {
                        activity2.wakeLock.release();
                        activity2.wakeLockHeld = false;
                    }
                }
                break;
            default:
                NinetyNineNamesActivity activity3 = (NinetyNineNamesActivity) sheet.host;
                activity3.playerSettings.setRepeatActive(isChecked);
                activity3.appPrefs.savePlayerSettings(activity3.playerSettings);
                break;
        }
    }
}
