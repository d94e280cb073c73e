/*
 * Handles taps in the add-name sheet, and the mode given at construction picks the action. Cancel
 * closes the sheet. Save builds a Name from the inputs and writes it through the repository's DAO.
 * The other modes open the gender or origin picker as child sheets. The gender picker writes its
 * choice back into sheet.gender, which save then reads.
 */
package com.selsavel.android.muslimandquranpro.ui.islamicBabyNames;

import android.os.Bundle;
import android.view.View;

import app.dispatch.ConnectionActionLambda;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import com.selsavel.android.muslimandquranpro.data.model.islamicBabyNames.Name;
import app.bookmark.AndroidHelper;

public final class ActivityClickListener implements View.OnClickListener {
    public final int mode;
    public final AddIslamicBabyNameBottomSheet sheet;

    public static final int CANCEL       = 0;
    public static final int SAVE         = 1;
    public static final int OPEN_GENDER  = 2;

    public ActivityClickListener(AddIslamicBabyNameBottomSheet sheet, int mode) {
        this.mode = mode;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case CANCEL:
                sheet.dismiss();
                break;
            case SAVE:
                // The text watchers on the name, details and meaning inputs keep these three
                // flags; if any is false the tap does nothing and the sheet stays open.
                if (sheet.isNameValid && sheet.isDetailsValid && sheet.isMeaningValid) {
                    final Name name = new Name(
                            sheet.gender,
                            sheet.binding.nameInput.getText().toString(),
                            sheet.binding.meaningInput.getText().toString(),
                            sheet.getName(),
                            sheet.binding.detailsInput.getText().toString(),
                            true);
                    // The repository's target is cast to the DAO, and the DAO's first field is
                    // cast to the RoomDatabase the write runs on; either cast throws
                    // ClassCastException if the runtime types differ.
                    final AndroidHelper dao = (AndroidHelper) sheet.viewModel.repository.target;
                    // Runs the DAO write on the database inside a transaction
                    DBUtil.performBlocking((RoomDatabase) dao.first, false, true,
                            new ConnectionActionLambda(15, dao, name));
                    // Dismissal follows the write call, so the sheet closes only after that call
                    // returns.
                    sheet.dismiss();
                }
                break;
            case OPEN_GENDER:
                final Bundle bundle = new Bundle();
                bundle.putInt("gender", sheet.gender);
                final GenderBottomSheet genderBottomSheet = new GenderBottomSheet();
                genderBottomSheet.setArguments(bundle);
                // The tag check keeps a second tap from adding another picker while one is already
                // attached under the same tag.
                if (sheet.getChildFragmentManager().findFragmentByTag("GenderBottomSheet") == null) {
                    genderBottomSheet.show(sheet.getChildFragmentManager(),
                            "GenderBottomSheet");
                }
                break;
            default:
                final Bundle originBundle = new Bundle();
                originBundle.putString("origin", sheet.getName());
                final OriginBottomSheet originBottomSheet = new OriginBottomSheet();
                originBottomSheet.setArguments(originBundle);
                if (sheet.getChildFragmentManager().findFragmentByTag("OriginBottomSheet") == null) {
                    originBottomSheet.show(sheet.getChildFragmentManager(),
                            "OriginBottomSheet");
                }
                break;
        }
    }
}
