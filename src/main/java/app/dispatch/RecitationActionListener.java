/*
 * Routes clicks on the recitation settings screen to the fragment. Each listener instance carries
 * a fixed action code chosen at construction, and onClick switches on it to open a setting list,
 * open a reciter list, navigate, or reset the repeat options.
 */
package app.dispatch;

import android.view.View;

import com.selsavel.android.muslimandquranpro.data.model.reciter.StopAfterModel;
import com.selsavel.android.muslimandquranpro.ui.quranrecitationsetting.RecitationSettingFragment;

public final class RecitationActionListener implements View.OnClickListener {

    public final int action;
    public final RecitationSettingFragment fragment;

    public RecitationActionListener(RecitationSettingFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Action codes map to setting-list types out of order: codes 0 to 3 open lists 3 to 6,
        // codes 9 and 10 open lists 0 and 1, and any other code, such as 11, falls to list 2.
        switch (action) {
            case 0: {
                fragment.openSettingList(3);
                break;
            }
            case 1: {
                fragment.openSettingList(4);
                break;
            }
            case 2: {
                fragment.openSettingList(5);
                break;
            }
            case 3: {
                fragment.openSettingList(6);
                break;
            }
            case 4: {
                // Clears every repeat and stop-after option.
                com.google.gson.Gson gson = new com.google.gson.Gson();
                fragment.settings.getRecitation().setRepeatEndVerse(0);
                fragment.settings.getRecitation().setRepeatEndSurah(0);
                fragment.settings.getRecitation().setRepeatEndPage(0);
                fragment.settings.getRecitation().setRepeatEndJuz(0);
                fragment.settings.getRecitation().setStopAfterModel(gson.toJson(new StopAfterModel()));
                // Views are refreshed before the settings are saved, so the screen shows the
                // zeroed repeats and the stop-after value built from a fresh StopAfterModel.
                fragment.refreshSettingsViews();
                fragment.preferences.saveSettings(fragment.settings);
                break;
            }
            case 5: {
                // Actions 5 and 6 open the reciter list with argument 0 and 1 respectively.
                fragment.openReciterList(0);
                break;
            }
            case 6: {
                fragment.openReciterList(1);
                break;
            }
            case 7: {
                // Action 7 goes back, while action 8 navigates to destination 1 instead.
                fragment.homeNavigator.navigateBack();
                break;
            }
            case 8: {
                fragment.homeNavigator.navigateTo(1);
                break;
            }
            case 9: {
                fragment.openSettingList(0);
                break;
            }
            case 10: {
                fragment.openSettingList(1);
                break;
            }
            default: {
                fragment.openSettingList(2);
                break;
            }
        }
    }

}
