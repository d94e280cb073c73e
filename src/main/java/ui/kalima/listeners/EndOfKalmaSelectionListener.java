/*
 * Handles clicks inside the SelectAtTheEndOfKalma sheet, with one instance per button chosen by
 * action. Actions 1 to 3 only record a pending choice (currentId 0 to 2) and refresh the icons.
 * Any action above 3 commits currentId to the host activity's settings, saves them and closes the
 * sheet, so picking must come before the confirming click. Action 0 closes without saving.
 */
package ui.kalima.listeners;

import android.view.View;

import com.selsavel.android.muslimandquranpro.ui.sixkalmas.KalimaContentActivity;
import com.selsavel.android.muslimandquranpro.ui.sixkalmas.SelectAtTheEndOfKalma;

public final class EndOfKalmaSelectionListener implements View.OnClickListener {
    public final int action;
    public final SelectAtTheEndOfKalma sheet;

    public EndOfKalmaSelectionListener(SelectAtTheEndOfKalma sheet, int action) {
        this.action = action;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                sheet.dismiss();
                return;
            case 1:
                sheet.currentId = 0;
                sheet.updateIconVisibility();
                return;
            case 2:
                sheet.currentId = 1;
                sheet.updateIconVisibility();
                return;
            case 3:
                sheet.currentId = 2;
                sheet.updateIconVisibility();
                return;
            default:
                SelectAtTheEndOfKalma sheet = this.sheet;
                KalimaHostListener kalimaHostListener = sheet.listener;
                int id = sheet.currentId;
                // The sheet's listener is cast straight to KalimaContentActivity, so the sheet
                // must be hosted by that activity or this click throws ClassCastException.
                KalimaContentActivity kalimaHostActivity = (KalimaContentActivity) kalimaHostListener;
                kalimaHostActivity.settings.setAtEndId(id);
                kalimaHostActivity.preferences.saveSettings(kalimaHostActivity.settings);
                sheet.dismiss();
                return;
        }
    }
}
