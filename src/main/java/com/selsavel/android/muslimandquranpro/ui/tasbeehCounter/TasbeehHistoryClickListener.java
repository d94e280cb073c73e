/*
 * Handles two actions of the tasbeeh history sheet, chosen by the mode passed at construction.
 * Mode 0 closes the sheet. Any other mode starts an ArrayWriteTask for each session in the sheet's
 * items, then empties the list and pushes that empty state to both adapters.
 */
package com.selsavel.android.muslimandquranpro.ui.tasbeehCounter;

import android.view.View;

import tasbeehdao.CategorySummaryBinding;
import app.settings.TasbeehSession;
import app.tasks.ArrayWriteTask;

import com.selsavel.android.muslimandquranpro.ui.tajweed.TajweedListAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class TasbeehHistoryClickListener implements View.OnClickListener {
    public final int mode;
    public final TasbeehHistoryBottomSheet sheet;
    public TasbeehHistoryClickListener(TasbeehHistoryBottomSheet sheet, int mode) {
        this.mode = mode;
        this.sheet = sheet;
    }
    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                sheet.dismiss();
                break;
            default:
                TasbeehHistoryBottomSheet tasbeehHistoryBottomSheet = this.sheet;
                Iterator iterator = tasbeehHistoryBottomSheet.items.iterator();

                // run a background write task for every session before the list is cleared
                while (iterator.hasNext()) {
                    // Each session is wrapped in its own one-element array, so one task is created
                    // and executed per session.
                    TasbeehSession[] sessions = {(TasbeehSession) iterator.next()};
                    new ArrayWriteTask((CategorySummaryBinding) tasbeehHistoryBottomSheet.viewModel.repository.target, 0).execute(sessions);
                }

                tasbeehHistoryBottomSheet.items.clear();
                TajweedListAdapter tajweedAdapter = tasbeehHistoryBottomSheet.tajweedAdapter;
                List items = tasbeehHistoryBottomSheet.items;
                // The tajweed adapter gets a new list copied from the now-empty items, while the
                // other adapter shares the sheet's list itself.
                tajweedAdapter.items = new ArrayList(items);
                tajweedAdapter.notifyDataSetChanged();
                tasbeehHistoryBottomSheet.adapter.items = tasbeehHistoryBottomSheet.items;
                break;
        }
    }
}
