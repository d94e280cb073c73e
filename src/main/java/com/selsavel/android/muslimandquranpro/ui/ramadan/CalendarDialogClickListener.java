/*
 * Acts on the two confirmation dialogs of the fasting month screen. Mode 0 deletes the selected
 * day's note from the entry in memory, from two text fields and from the database, then moves the
 * bottom sheet. Any other mode only collapses the sheet. Mode 0 reads and mutates the activity's
 * shared selectedEntry, binding, view model and sheet, so selectedEntry must be non-null when it
 * runs.
 */
package com.selsavel.android.muslimandquranpro.ui.ramadan;

import android.content.DialogInterface;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputEditText;

import app.data.query.UpdateFastingNotes;

public final class CalendarDialogClickListener implements DialogInterface.OnClickListener {
    private final int mode;
    private final FastingTrackerCalendarMonthActivity activity;

    public CalendarDialogClickListener(FastingTrackerCalendarMonthActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0:
                activity.selectedEntry.setNotes(null);
                activity.selectedEntry.setLastUpdated(null);

                ((TextInputEditText) activity.binding.sixthWidget).setText("");
                ((TextView) activity.binding.firstItem).setText("");

                // Writes null notes and a null timestamp for this entry's id, blocking the calling
                // thread until the write transaction finishes.
                androidx.room.util.DBUtil.performBlocking((androidx.room.RoomDatabase) activity.viewModel.repository.dao.target, false, true,
                        new UpdateFastingNotes(null, null, activity.selectedEntry.getId()));

                // After the delete, an expanded sheet collapses; from any other state the editor
                // is shown and updateSheetOffset(1F) is called.
                if (activity.bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    activity.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                } else {
                    activity.showNoteEditor();
                    activity.updateSheetOffset(1F);
                }
                break;
            default:
                activity.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                break;
        }
    }
}
