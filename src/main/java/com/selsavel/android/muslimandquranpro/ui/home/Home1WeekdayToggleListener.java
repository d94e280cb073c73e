/*
 * Toggles one flag in a shared list of Boolean task entries when its view is clicked, then stores
 * the whole list through preferences.setFridayTasks and redraws one check icon. The position fixed
 * at construction picks the index: positions 0 and 1 map to indexes 8 and 9, positions 2 to 8 to
 * indexes 0 to 6, and every other position to 7. The list is held by reference and changed in
 * place, so every listener built on the same list sees each toggle.
 */
package com.selsavel.android.muslimandquranpro.ui.home;

import android.view.View;
import android.widget.ImageView;

import com.selsavel.android.muslimandquranpro.R;

import java.util.ArrayList;

public final class Home1WeekdayToggleListener implements View.OnClickListener {
    public final int position;

    public final Home1Activity activity;

    /**
     * Needs a non-null Boolean at each index up to 9: a shorter list throws
     * IndexOutOfBoundsException, and a null or non-Boolean entry fails when cast or unboxed.
     */
    public final ArrayList checkedDays;

    /**
     * The only view redrawn; it shows the checked drawable when the toggled entry ends true and
     * the unchecked drawable otherwise.
     */
    public final ImageView checkIcon;

    /**
     * Called for position 0. The flip is written into the list before saving, so the stored list
     * already holds the new value; for example false at index 8 becomes true, is saved, and the
     * checked icon appears.
     */
    private final void toggleTask8(ArrayList checkedDays, ImageView checkIcon, Home1Activity activity) {
        checkedDays.set(8, Boolean.valueOf(!(Boolean) checkedDays.get(8)));
        activity.preferences.setFridayTasks(checkedDays);
        if ((Boolean) checkedDays.get(8)) {
            checkIcon.setImageResource(R.drawable.ic_friday_task_checked);
        } else {
            checkIcon.setImageResource(R.drawable.ic_unchecked);
        }
    }

    /**
     * Called for position 1; same steps on index 9, the highest index any toggle touches.
     */
    private final void toggleTask9(ArrayList checkedDays, ImageView checkIcon, Home1Activity activity) {
        checkedDays.set(9, Boolean.valueOf(!(Boolean) checkedDays.get(9)));
        activity.preferences.setFridayTasks(checkedDays);
        if ((Boolean) checkedDays.get(9)) {
            checkIcon.setImageResource(R.drawable.ic_friday_task_checked);
        } else {
            checkIcon.setImageResource(R.drawable.ic_unchecked);
        }
    }

    /**
     * Called for position 2; flips index 0, saves the full list, then picks the icon from the new
     * value.
     */
    private final void toggleTask0(ArrayList checkedDays, ImageView checkIcon, Home1Activity activity) {
        checkedDays.set(0, Boolean.valueOf(!(Boolean) checkedDays.get(0)));
        activity.preferences.setFridayTasks(checkedDays);
        if ((Boolean) checkedDays.get(0)) {
            checkIcon.setImageResource(R.drawable.ic_friday_task_checked);
        } else {
            checkIcon.setImageResource(R.drawable.ic_unchecked);
        }
    }

    /**
     * Called for position 3 on index 1; a second click restores the first value and saves again.
     */
    private final void toggleTask1(ArrayList checkedDays, ImageView checkIcon, Home1Activity activity) {
        checkedDays.set(1, Boolean.valueOf(!(Boolean) checkedDays.get(1)));
        activity.preferences.setFridayTasks(checkedDays);
        if ((Boolean) checkedDays.get(1)) {
            checkIcon.setImageResource(R.drawable.ic_friday_task_checked);
        } else {
            checkIcon.setImageResource(R.drawable.ic_unchecked);
        }
    }

    /**
     * Reached from the default branch, so any position outside 0 to 8, such as 9 or -1, flips
     * index 7.
     */
    private final void toggleTask7(ArrayList checkedDays, ImageView checkIcon, Home1Activity activity) {
        checkedDays.set(7, Boolean.valueOf(!(Boolean) checkedDays.get(7)));
        activity.preferences.setFridayTasks(checkedDays);
        if ((Boolean) checkedDays.get(7)) {
            checkIcon.setImageResource(R.drawable.ic_friday_task_checked);
        } else {
            checkIcon.setImageResource(R.drawable.ic_unchecked);
        }
    }

    /**
     * Called for position 4 on index 2; the icon reflects this index only.
     */
    private final void toggleTask2(ArrayList checkedDays, ImageView checkIcon, Home1Activity activity) {
        checkedDays.set(2, Boolean.valueOf(!(Boolean) checkedDays.get(2)));
        activity.preferences.setFridayTasks(checkedDays);
        if ((Boolean) checkedDays.get(2)) {
            checkIcon.setImageResource(R.drawable.ic_friday_task_checked);
        } else {
            checkIcon.setImageResource(R.drawable.ic_unchecked);
        }
    }

    /**
     * Called for position 5 on index 3.
     */
    private final void toggleTask3(ArrayList checkedDays, ImageView checkIcon, Home1Activity activity) {
        checkedDays.set(3, Boolean.valueOf(!(Boolean) checkedDays.get(3)));
        activity.preferences.setFridayTasks(checkedDays);
        if ((Boolean) checkedDays.get(3)) {
            checkIcon.setImageResource(R.drawable.ic_friday_task_checked);
        } else {
            checkIcon.setImageResource(R.drawable.ic_unchecked);
        }
    }

    /**
     * Called for position 6 on index 4.
     */
    private final void toggleTask4(ArrayList checkedDays, ImageView checkIcon, Home1Activity activity) {
        checkedDays.set(4, Boolean.valueOf(!(Boolean) checkedDays.get(4)));
        activity.preferences.setFridayTasks(checkedDays);
        if ((Boolean) checkedDays.get(4)) {
            checkIcon.setImageResource(R.drawable.ic_friday_task_checked);
        } else {
            checkIcon.setImageResource(R.drawable.ic_unchecked);
        }
    }

    /**
     * Called for position 7 on index 5.
     */
    private final void toggleTask5(ArrayList checkedDays, ImageView checkIcon, Home1Activity activity) {
        checkedDays.set(5, Boolean.valueOf(!(Boolean) checkedDays.get(5)));
        activity.preferences.setFridayTasks(checkedDays);
        if ((Boolean) checkedDays.get(5)) {
            checkIcon.setImageResource(R.drawable.ic_friday_task_checked);
        } else {
            checkIcon.setImageResource(R.drawable.ic_unchecked);
        }
    }

    /**
     * Called for position 8 on index 6, the last case where the index is the position minus 2.
     */
    private final void toggleTask6(ArrayList checkedDays, ImageView checkIcon, Home1Activity activity) {
        checkedDays.set(6, Boolean.valueOf(!(Boolean) checkedDays.get(6)));
        activity.preferences.setFridayTasks(checkedDays);
        if ((Boolean) checkedDays.get(6)) {
            checkIcon.setImageResource(R.drawable.ic_friday_task_checked);
        } else {
            checkIcon.setImageResource(R.drawable.ic_unchecked);
        }
    }

    /**
     * Stores the list and icon as given, without copying, so toggles act on the caller's list.
     */
    public Home1WeekdayToggleListener(final Home1Activity activity, final ArrayList checkedDays, final ImageView checkIcon, final int n) {
        this.position = n;
        this.activity = activity;
        this.checkedDays = checkedDays;
        this.checkIcon = checkIcon;
    }

    // Each position toggles one entry of the task list
    @Override
    public final void onClick(final View view) {
        // Example: position 5 reaches toggleTask3 and flips index 3, while position 1 flips index
        // 9.
        switch (position) {
            case 0: {
                toggleTask8(this.checkedDays, this.checkIcon, this.activity);
                break;
            }
            case 1: {
                toggleTask9(this.checkedDays, this.checkIcon, this.activity);
                break;
            }
            case 2: {
                toggleTask0(this.checkedDays, this.checkIcon, this.activity);
                break;
            }
            case 3: {
                toggleTask1(this.checkedDays, this.checkIcon, this.activity);
                break;
            }
            case 4: {
                toggleTask2(this.checkedDays, this.checkIcon, this.activity);
                break;
            }
            case 5: {
                toggleTask3(this.checkedDays, this.checkIcon, this.activity);
                break;
            }
            case 6: {
                toggleTask4(this.checkedDays, this.checkIcon, this.activity);
                break;
            }
            case 7: {
                toggleTask5(this.checkedDays, this.checkIcon, this.activity);
                break;
            }
            case 8: {
                toggleTask6(this.checkedDays, this.checkIcon, this.activity);
                break;
            }
            default: {
                toggleTask7(this.checkedDays, this.checkIcon, this.activity);
                break;
            }
        }
    }
}
