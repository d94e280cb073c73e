/*
 * Handles every click on the tasbeeh edit sheet, and the branch number fixed at construction picks
 * the action. The actions are closing the sheet, focusing the title or target field, opening the
 * step-size or type picker as a child sheet, or validating and saving. The save branch reads both
 * text fields into the sheet's title and target and checks them. It then copies them, with the
 * sheet's stepSize and category, onto the tasbeeh held by the CountingActivity callback, rebinds
 * that screen, passes the tasbeeh to the view model and dismisses. The step-size picker opens with
 * the sheet's current stepSize, and the type picker opens with the stored item's type.
 */
package com.selsavel.android.muslimandquranpro.ui.tasbeehCounter;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import keyboard.KeyboardUtils;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.model.tasbeeh.Tasbeeh;

public final class EditSheetClickListener implements View.OnClickListener {

    public final EditTasbeehBottomSheet sheet;

    /**
     * Selects which action onClick runs: values 0 to 5 each have their own case, and any other
     * value closes the sheet the same way as 0.
     */
    public final int branch;

    public EditSheetClickListener(EditTasbeehBottomSheet sheet, int branch){
        this.branch = branch;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View v) {
        switch (branch) {
            case 0:
                // Branch 0, branch 5 and the default all call toggleKeyboard with the sheet's root
                // view and true. Branches 1 and 2 pass a single field and false.
                KeyboardUtils.toggleKeyboard(sheet.getView(), sheet.getActivity(), true);
                sheet.dismiss();
                break;
            case 1:
                // Passes the field whose text becomes the title at save. Branch 2 does the same
                // for the field parsed as the target.
                KeyboardUtils.toggleKeyboard((EditText) sheet.mBinding.d, sheet.getActivity(), false);
                break;
            case 2:
                KeyboardUtils.toggleKeyboard((EditText) sheet.mBinding.c, sheet.getActivity(), false);
                break;
            case 3:
                Bundle args = new Bundle();
                args.putInt("stepSize", sheet.stepSize);
                SelectStepSizeBottomSheet sheet1 = new SelectStepSizeBottomSheet();
                sheet1.setArguments(args);
                // The tag lookup stops a second tap from stacking another picker while one is
                // showing. setCancelable(false) means the picker closes only through its own click
                // handlers.
                if (sheet.getChildFragmentManager().findFragmentByTag("SelectStepSizeBottomSheet") == null) {
                    sheet1.show(sheet.getChildFragmentManager(), "SelectStepSizeBottomSheet");
                    sheet1.setCancelable(false);
                }
                break;
            case 4:
                // requireArguments throws if the sheet has no arguments. The picker starts from
                // the stored item's type, not from the sheet's category field.
                Tasbeeh item = (Tasbeeh) sheet.requireArguments().getSerializable("tasbeehItem");
                Bundle bundle = new Bundle();
                bundle.putInt("type", item.getTasbeehType());
                SelectTasbeehTypeBottomSheet bottomSheet = new SelectTasbeehTypeBottomSheet();
                bottomSheet.setArguments(bundle);
                if (sheet.getChildFragmentManager().findFragmentByTag("SelectTasbeehTypeBottomSheet") == null) {
                    bottomSheet.show(sheet.getChildFragmentManager(), "SelectTasbeehTypeBottomSheet");
                    bottomSheet.setCancelable(false);
                }
                break;
            case 5:
                KeyboardUtils.toggleKeyboard(sheet.getView(), sheet.getActivity(), true);
                // The title is stored before any check runs, so sheet.title changes even when
                // validation then fails.
                sheet.title = ((EditText) sheet.mBinding.d).getText().toString().trim();
                // Checks run in order: empty target, then a target that is not numeric or is out
                // of int range, then empty title, then target below 1. The first failure shows a
                // toast and leaves the sheet open. For example, target "0" with title "A" parses
                // to 0 and fails only the last check.
                if (((EditText) sheet.mBinding.c).getText().toString().trim().equals("")) {
                    Toast.makeText(sheet.context, sheet.getString(R.string.enter_target_greater_than_zero), Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        sheet.target = Integer.parseInt(((EditText) sheet.mBinding.c).getText().toString().trim());
                    } catch (NumberFormatException e) {
                        Toast.makeText(sheet.context, sheet.getString(R.string.enter_target_greater_than_zero), Toast.LENGTH_SHORT).show();
                        // Leaves the switch at once, so nothing is saved and sheet.target keeps
                        // its previous value.
                        break;
                    }
                    if (sheet.title.equals("")) {
                        Toast.makeText(sheet.context, sheet.getString(R.string.add_tasbih_title), Toast.LENGTH_SHORT).show();
                    } else {
                        if (sheet.target < 1)
                            Toast.makeText(sheet.context, sheet.getString(R.string.enter_target_greater_than_zero), Toast.LENGTH_SHORT).show();
                        else {
                            // The cast fails unless the callback is a CountingActivity. Its
                            // tasbeeh is edited in place and the screen is rebound from it, and
                            // only after that is the tasbeeh handed to the view model's update.
                            CountingActivity callback = (CountingActivity) sheet.callback;
                            callback.tasbeeh.setTasbeehTitle(sheet.title);
                            callback.tasbeeh.setTarget(sheet.target);
                            callback.tasbeeh.setStepSize(sheet.stepSize);
                            callback.tasbeeh.setTasbeehType(sheet.category);
                            callback.bindTasbeeh();
                            callback.tasbeehViewModel.update(callback.tasbeeh);
                            sheet.dismiss();
                        }
                    }
                }
                break;
            default:
                KeyboardUtils.toggleKeyboard(sheet.getView(), sheet.getActivity(), true);
                sheet.dismiss();
                break;
        }
    }

}
