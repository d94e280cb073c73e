/*
 * Handles clicks on IslamicCalendarActivity, with the kind fixed at construction choosing the
 * action. Kind 0 goes back, 1 opens the date converter sheet, 2 opens the year picker sheet, 3
 * scrolls the list to the current year, and any other value opens the subscription sheet. Each
 * sheet is shown only when the activity's fragment manager holds no fragment under that sheet's
 * tag, so quick repeated taps don't stack copies.
 */
package app.calendar;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.selsavel.android.muslimandquranpro.ui.islamicCalendar.CalenderYearBottomSheet;
import com.selsavel.android.muslimandquranpro.ui.islamicCalendar.DateConverterBottomSheet;
import com.selsavel.android.muslimandquranpro.ui.islamicCalendar.IslamicCalendarActivity;
import com.selsavel.android.muslimandquranpro.ui.subscription.SubscriptionBottomSheet;

public final class CalendarClickListener implements View.OnClickListener {

    /**
     * Set once in the constructor. Values 0 to 3 have their own branch in onClick, and every other
     * value falls to the subscription sheet.
     */
    public final int kind;
    public final IslamicCalendarActivity activity;

    public CalendarClickListener(IslamicCalendarActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        int kind = this.kind;
        IslamicCalendarActivity activity = this.activity;
        int n;
        switch (kind) {
            case 0:
                n = IslamicCalendarActivity.INITIAL_POSITION;

                activity.onBackPressed();
                break;
            case 1:
                n = IslamicCalendarActivity.INITIAL_POSITION;

                DialogFragment bottomSheet = new DateConverterBottomSheet();
                // A second tap while the converter sheet is still attached finds it under this tag
                // and shows nothing.
                Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("DateConverterBottomSheet");
                if (fragment == null) {
                    bottomSheet.show(activity.getSupportFragmentManager(), "DateConverterBottomSheet");
                }
                break;
            case 2:
                n = IslamicCalendarActivity.INITIAL_POSITION;

                Bundle bundle = new Bundle();
                bundle.putInt("current", activity.currentYear);
                // The year list entries must be numeric strings, because the entry at the first
                // visible position is parsed as an int. For example, if position 3 is first
                // visible and holds "1445", the sheet gets selected = 1445 next to the current
                // year.
                bundle.putInt("selected", Integer.parseInt((String) activity.yearList.get(activity.layoutManager.findFirstVisibleItemPosition())));
                bundle.putInt("type", 1);
                DialogFragment dialogFragment = new CalenderYearBottomSheet();
                dialogFragment.setArguments(bundle);
                // This is the same tag guard as the converter branch; the tag passed to show must
                // match the one looked up here, or duplicates can open.
                Fragment fragment1 = activity.getSupportFragmentManager().findFragmentByTag("CalenderYearBottomSheet");
                if (fragment1 == null) {
                    dialogFragment.show(activity.getSupportFragmentManager(), "CalenderYearBottomSheet");
                }
                break;
            case 3:
                // No sheet is involved here; the list jumps straight back to the activity's
                // current year.
                activity.scrollToYear(activity.currentYear);
                break;
            default:
                n = IslamicCalendarActivity.INITIAL_POSITION;

                DialogFragment dialogFragment2 = new SubscriptionBottomSheet();
                Bundle bundle2 = new Bundle();
                bundle2.putInt("position", 0);
                dialogFragment2.setArguments(bundle2);
                Fragment fragmentt = activity.getSupportFragmentManager().findFragmentByTag("SubscriptionBottomSheet");
                if (fragmentt == null) {
                    dialogFragment2.show(activity.getSupportFragmentManager(), "SubscriptionBottomSheet");
                }
        }
    }
}
