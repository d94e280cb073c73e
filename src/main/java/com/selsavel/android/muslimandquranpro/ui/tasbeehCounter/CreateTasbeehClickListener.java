/*
 * Handles clicks on the new-tasbeeh bottom sheet, with action choosing the behaviour. 0 acts on
 * the target field's keyboard, 1 and 2 open the step-size and type pickers, 3 validates and saves,
 * and any other value closes the sheet. Saving reads the title and target inputs and checks them
 * in order. It then builds a Tasbeeh from the sheet's state, appends it to the host activity's
 * list and adapter, inserts it through the view model and dismisses the sheet. Saving and closing
 * both cast the host to TasbeehCounterActivity.
 */
package com.selsavel.android.muslimandquranpro.ui.tasbeehCounter;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.recordings.MultiViewAdapter;
import keyboard.KeyboardUtils;
import recycler.RecyclerViewUtils;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.model.tasbeeh.Tasbeeh;

/**
 * A class to handle clicking events
 *
 */

public final class CreateTasbeehClickListener implements View.OnClickListener
{
    /**
     * The sheet whose inputs, picked values and host this listener reads and writes.
     */
    public final CreateNewTasbeehBottomSheet sheet;
    /**
     * Selects the onClick branch; it is fixed when the listener is built.
     */
    public final int action;

    /**
     * The constructor method
     *
     */
    public CreateTasbeehClickListener(@NonNull CreateNewTasbeehBottomSheet sheet, int action)
    {
        this.action = action;
        this.sheet = sheet;
    }

    /**
     * A method invoked when a view is clicked
     *
     * @param view the clicked view
     */
    @Override
    public final void onClick(View view)
    {
        switch (action){
            case 0:
                // Passes false for the target input, the opposite of the true passed when saving
                // or closing.
                KeyboardUtils.setKeyboardHidden((EditText) sheet.binding.targetInput, sheet.getActivity(), false);
                break;
            case 1:
            {
                Bundle bundle = new Bundle();
                // Passes the current step size so the picker can start from it.
                bundle.putInt("stepSize", sheet.stepSize);
                SelectStepSizeBottomSheet stepSizeSheet = new SelectStepSizeBottomSheet();
                stepSizeSheet.setArguments(bundle);
                // Checks the tag first so a second tap while the picker is showing does not stack
                // a duplicate; back and outside touches cannot dismiss the picker.
                if (sheet.getChildFragmentManager().findFragmentByTag("SelectStepSizeBottomSheet") == null) {
                    stepSizeSheet.show(sheet.getChildFragmentManager(), "SelectStepSizeBottomSheet");
                    stepSizeSheet.setCancelable(false);
                }
                break;
            }
            case 2:
            {
                Fragment fragment = sheet;
                Bundle bundle = new Bundle();
                bundle.putInt("type", 0);
                SelectTasbeehTypeBottomSheet typeSheet = new SelectTasbeehTypeBottomSheet();
                typeSheet.setArguments(bundle);
                if (fragment.getChildFragmentManager().findFragmentByTag("SelectTasbeehTypeBottomSheet") == null) {
                    typeSheet.show(fragment.getChildFragmentManager(), "SelectTasbeehTypeBottomSheet");
                    typeSheet.setCancelable(false);
                }
                break;
            }
            case 3:
            {
                KeyboardUtils.setKeyboardHidden(sheet.getView(), sheet.getActivity(), true);
                sheet.title = ((EditText) sheet.binding.titleInput).getText().toString().trim();
                // Checks run in this order: empty target, unparsable target, empty title, target
                // below 1. Each failure shows a toast and leaves the sheet open.
                if (((EditText) sheet.binding.targetInput).getText().toString().trim().equals("")) {
                    Toast.makeText(sheet.context, sheet.getString(R.string.enter_target_greater_than_zero), Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        // Stored on the sheet even if a later check fails. Text such as 12a, or a
                        // number beyond int range, fails to parse, and the break leaves the
                        // switch.
                        sheet.targets = Integer.parseInt(((EditText) sheet.binding.targetInput).getText().toString().trim());
                    } catch (NumberFormatException e) {
                        Toast.makeText(sheet.context, sheet.getString(R.string.enter_target_greater_than_zero), Toast.LENGTH_SHORT).show();
                        break;
                    }
                    if (sheet.title.equals("")) {
                        Toast.makeText(sheet.context, sheet.getString(R.string.add_tasbih_title), Toast.LENGTH_SHORT).show();
                    } else {
                        int target = sheet.targets;
                        // Zero or a negative value such as -3 parses but is rejected here.
                        if (target < 1) {
                            Toast.makeText(sheet.context, sheet.getString(R.string.enter_target_greater_than_zero), Toast.LENGTH_SHORT).show();
                        } else {
                            TasbeehHost host = sheet.host;
                            String title = sheet.title;
                            int stepSize = sheet.stepSize;
                            int tasbeehType = sheet.tasbeehType;
                            TasbeehCounterActivity activity = (TasbeehCounterActivity) host;
                            Tasbeeh tasbeeh = new Tasbeeh();
                            tasbeeh.setTasbeehTitle(title);
                            tasbeeh.setTarget(target);
                            tasbeeh.setStepSize(stepSize);
                            tasbeeh.setTasbeehType(tasbeehType);
                            // New tasbeeh goes after the last one in the list
                            if (activity.tasbeehs.size() == 0) {
                                // An empty list starts at order 0, which also keeps getFromEnd
                                // from being called on an empty list.
                                tasbeeh.setOrder(0);
                            } else {
                                // One more than the order of the item getFromEnd(1, ...) returns,
                                // so order 4 gives 5.
                                tasbeeh.setOrder(((Tasbeeh) RecyclerViewUtils.getFromEnd(1, activity.tasbeehs)).getOrder() + 1);
                            }
                            activity.tasbeehs.add(tasbeeh);
                            MultiViewAdapter adapter = activity.tasbeehAdapter;
                            // The adapter is pointed at the same list that just grew, then told
                            // about one insertion and about a full data change.
                            adapter.items = activity.tasbeehs;
                            adapter.notifyItemRangeInserted(0, 1);
                            adapter.notifyDataSetChanged();
                            // Persisted after the in-memory list and adapter are updated;
                            // isCreated is set before the save callback runs and the sheet is
                            // dismissed.
                            activity.viewModel.insert(tasbeeh);
                            activity.isCreated = true;
                            if (sheet.onSaveClickListener != null) {
                                sheet.onSaveClickListener.onSaveClick();
                            }
                            sheet.dismiss();
                        }
                    }
                }
                break;
            }
            default:
                // Closing also sets isCreated on the host, just as a successful save does.
                KeyboardUtils.setKeyboardHidden(sheet.getView(), sheet.getActivity(), true);
                ((TasbeehCounterActivity) sheet.host).isCreated = true;
                sheet.dismiss();
                break;
        }

    }
}
