/*
 * Handles clicks on the verse option screen, and the action fixed at construction decides what a
 * click does. Action 0 restores the default option list, saves it and rebuilds the fragment's rows
 * and action views. Action 1 closes the host, and any other value shows host page 1.
 */
package app.belnerel;

import android.view.View;

import com.selsavel.android.muslimandquranpro.data.model.quran.SettingsModel;
import com.selsavel.android.muslimandquranpro.ui.quranmenu.BelneRelFragment;

import java.util.ArrayList;

public final class BelneRelClickListener implements View.OnClickListener {

    public final int action;
    public final BelneRelFragment fragment;

    public BelneRelClickListener(BelneRelFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (this.action) {
            case 0: {
                // Restore the default verse option order and visibility.
                BelneRelFragment fragment = this.fragment;
                // Eleven entries numbered 0 to 10, each with the same number in both positions;
                // entries 1 to 6 get true, while 0 and 7 to 10 get false.
                ArrayList<SettingsModel.Menu.VerseOption> list = new ArrayList<>();
                list.add(new SettingsModel.Menu.VerseOption(0, 0, false));
                list.add(new SettingsModel.Menu.VerseOption(1, 1, true));
                list.add(new SettingsModel.Menu.VerseOption(2, 2, true));
                list.add(new SettingsModel.Menu.VerseOption(3, 3, true));
                list.add(new SettingsModel.Menu.VerseOption(4, 4, true));
                list.add(new SettingsModel.Menu.VerseOption(5, 5, true));
                list.add(new SettingsModel.Menu.VerseOption(6, 6, true));
                list.add(new SettingsModel.Menu.VerseOption(7, 7, false));
                list.add(new SettingsModel.Menu.VerseOption(8, 8, false));
                list.add(new SettingsModel.Menu.VerseOption(9, 9, false));
                list.add(new SettingsModel.Menu.VerseOption(10, 10, false));
                // The model is replaced and saved before the rebuild and refresh calls run.
                fragment.settingsModel.getMenu().setOptionList(list);
                fragment.settingsPrefs.setQuranSettings(fragment.settingsModel);
                fragment.buildAdapterItems();
                fragment.refreshActionViews();
                break;
            }
            case 1:
                this.fragment.belneRelHost.close();
                break;
            default:
                this.fragment.belneRelHost.showPage(1);
                break;
        }
    }
}
