/*
 * Listens to a bottom sheet's slide and state changes for two month screens, chosen by mode. In
 * mode 0 the source is the fasting tracker month activity. Slides go to its
 * applyTransitionProgress. Expanding the sheet hides the keyboard when the selected entry has no
 * notes. Collapsing it moves any pending day entry into selectedEntry, clears the notes field and
 * resizes the sheet. In other modes the slide offset cross-fades the CalviVel calendar list and
 * pager, and state changes do nothing.
 */
package com.selsavel.android.muslimandquranpro.ui.ramadan;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.fasting.FastingEntry;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import app.tasks.DispatchRunnable;
import keyboard.KeyboardUtils;

import com.google.android.material.textfield.TextInputEditText;
import com.selsavel.android.muslimandquranpro.ui.calviVel.CalviVelCalendarMonthActivity;

public final class FastingPageTransformer extends BottomSheetBehavior.BottomSheetCallback {
    private final void updateEditor(int selectedIndex, View visibleView) {
    }

    public final int mode;

    /**
     * A FastingTrackerCalendarMonthActivity in mode 0; in any other mode, a DispatchRunnable whose
     * second is the CalviVel activity. Any other type fails with ClassCastException on the first
     * callback.
     */
    public final Object source;

    public FastingPageTransformer(Object receiver, int mode) {
        super();
        this.mode = mode;
        source = receiver;
    }

    /**
     * Mode 0 hands the position to the fasting month activity. Any other mode needs source to be a
     * DispatchRunnable whose second is a CalviVelCalendarMonthActivity.
     */
    @Override
    final public void onSlide(View page, float position) {
        int mode_1 = mode;
        Object source_1 = source;
        switch (mode_1) {
            case 0:
                FastingTrackerCalendarMonthActivity this_receiver = (FastingTrackerCalendarMonthActivity) source_1;
                this_receiver.applyTransitionProgress(position);
                return;

            default:
                CalviVelCalendarMonthActivity receiver = (CalviVelCalendarMonthActivity) ((DispatchRunnable) source_1).second;
                // The list fades in as the pager fades out: an offset of 0.25 gives the list alpha
                // 0.25 and the pager alpha 0.75.
                receiver.binding.rvCalendar.setAlpha(position);
                receiver.binding.viewPagerCalendar.setAlpha(1f - position);
                // Only exactly 0 hides the details and only exactly 1 hides the pager. Any other
                // value, including values between them, keeps both visible.
                if (position == 0f) {
                    receiver.binding.rvCalendar.setVisibility(View.GONE);
                    receiver.binding.viewPagerCalendar.setVisibility(View.VISIBLE);
                } else if (position == 1f) {
                    receiver.binding.rvCalendar.setVisibility(View.VISIBLE);
                    receiver.binding.viewPagerCalendar.setVisibility(View.GONE);
                } else {
                    receiver.binding.rvCalendar.setVisibility(View.VISIBLE);
                    receiver.binding.viewPagerCalendar.setVisibility(View.VISIBLE);
                }
                return;
        }
    }

    @Override
    final public void onStateChanged(View page, int state) {
        switch (this.mode) {
            case 0:
                FastingTrackerCalendarMonthActivity this_receiver = (FastingTrackerCalendarMonthActivity) this.source;
                // 3 is BottomSheetBehavior.STATE_EXPANDED; the notes keyboard is hidden unless the
                // selected entry already has notes, in which case nothing changes.
                if (state == 3) {
                    if (this_receiver.selectedEntry == null) {
                        KeyboardUtils.setKeyboardVisible((TextInputEditText) this_receiver.binding.fifthWidget, this_receiver, false);
                    } else {
                        if (this_receiver.selectedEntry.getNotes() == null) {
                            KeyboardUtils.setKeyboardVisible((TextInputEditText) this_receiver.binding.fifthWidget, this_receiver, false);
                        } else {
                        }
                    }
                } else {
                    // 4 is BottomSheetBehavior.STATE_COLLAPSED.
                    if (state == 4) {
                        if (this_receiver.dayEntry != null) {
                            // copy the day's entry into the selected one
                            this_receiver.selectedEntry = new FastingEntry();
                            this_receiver.selectedEntry.setId(this_receiver.dayEntry.getId());
                            this_receiver.selectedEntry.setFastingStatus(this_receiver.dayEntry.getFastingStatus());
                            this_receiver.selectedEntry.setDate(this_receiver.dayEntry.getDate());
                            this_receiver.selectedEntry.setNotes(this_receiver.dayEntry.getNotes());
                            this_receiver.selectedEntry.setLastUpdated(this_receiver.dayEntry.getLastUpdated());
                            this_receiver.selectedEntry.setSyncedWithCloud(this_receiver.dayEntry.isSyncedWithCloud());
                            // Clearing dayEntry makes the copy happen only once; a later collapse
                            // with dayEntry still null leaves selectedEntry as it is.
                            this_receiver.dayEntry = null;
                        }
                        ((TextInputEditText) this_receiver.binding.fifthWidget).setText("");
                        // Without an entry or its notes, the sheet is sized to the screen; with
                        // notes, the second group wraps its content, and requestLayout applies the
                        // new height.
                        if (this_receiver.selectedEntry == null || this_receiver.selectedEntry.getNotes() == null) {
                            this_receiver.setSheetHeightToScreen();
                        } else {
                            ((ConstraintLayout) this_receiver.binding.secondGroup).getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                            ((ConstraintLayout) this_receiver.binding.secondGroup).requestLayout();
                        }
                    } else {
                    }
                }
            // Mode 0 falls through to here; no other mode acts on state changes.
            default:
        }
    }
}
