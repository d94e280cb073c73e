/*
 * Single click listener for IslamicEventsActivity controls, where the action code fixed at
 * construction picks the branch. Codes 1 and 2 step the activity's calendar year back or forward,
 * refresh the year label, then reload events. Codes 4 and 8 switch the important-only filter off
 * or on. Any code outside 0 to 8 opens the subscription sheet.
 */
package com.selsavel.android.muslimandquranpro.ui.islamicEvents;

import android.view.View;

public final class IslamicEventsClickListener implements View.OnClickListener {
    public final int action;
    public final IslamicEventsActivity activity;

    public IslamicEventsClickListener(IslamicEventsActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                activity.onBackPressed();
                return;
            case 1:
                // Field 1 is the year. The label is read from the calendar after the step, so it
                // shows the year loadEvents runs for.
                activity.calendar.add(1, -1);
                activity.updateYearLabel(activity.calendar.get(1));
                activity.loadEvents();
                return;
            case 2:
                activity.calendar.add(1, 1);
                activity.updateYearLabel(activity.calendar.get(1));
                activity.loadEvents();
                return;
            case 3:
                activity.showCreateEventSheet(-1, null);
                return;
            case 4:
                // Events are reloaded only when the filter actually changes, so tapping the
                // already-active option does nothing.
                if (activity.importantOnly) {
                    activity.importantOnly = false;
                    activity.loadEvents();
                }
                return;
            case 5:
                activity.showYearPicker();
                return;
            case 6:
                // fullScroll and scrollTo(0, 0) both move the scroll view to the top; expanding
                // the app bar brings the collapsed header back.
                activity.binding.nestedScroll.fullScroll(View.FOCUS_UP);
                activity.binding.nestedScroll.scrollTo(0, 0);
                activity.binding.mainAppbar.setExpanded(true);
                return;
            case 7:
                // Codes 5 and 7 lead to the same year picker.
                activity.showYearPicker();
                return;
            case 8:
                if (!activity.importantOnly) {
                    activity.importantOnly = true;
                    activity.loadEvents();
                }
                return;
            default:
                activity.showSubscriptionSheet();
                return;
        }
    }
}
