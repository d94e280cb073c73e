/*
 * Handles the nisab sheet's buttons, choosing the behaviour from the action code given at
 * construction. Code 0 fetches a fresh price, 1 closes the sheet, and any other code saves the
 * typed price. The sheet must be hosted by EditZakatActivity, because the update and save paths
 * cast requireActivity() to it.
 */
package com.selsavel.android.muslimandquranpro.ui.zakat;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import core.HomeUtils;
import network.NetworkAvailabilityKt;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.islamicBabyNames.ActivityDataObserver;

public final class NisabSheetClickListener implements View.OnClickListener {
    public final NisabBottomSheet sheet;
    public final int action;

    public NisabSheetClickListener(NisabBottomSheet sheet, int action) {
        this.action = action;
        this.sheet = sheet;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0: //update nisab price
                // A price is requested only when a connection is available. The request URL embeds
                // the zakat's currency, and the LiveData result is observed for the sheet's
                // lifecycle by ActivityDataObserver with code 3. Offline, an alert is shown
                // instead.
                if (NetworkAvailabilityKt.isNetworkAvailable(sheet.context)) {
                    Toast.makeText(sheet.context, "Updating", Toast.LENGTH_SHORT).show();
                    ((EditZakatActivity)sheet.requireActivity()).nisabViewModel
                            .fetchPrice("https://data-asg.goldprice.org/GetData/" + ((EditZakatActivity)sheet.requireActivity()).zakat.getCurrency() + "-XAU/1")
                            .observe(sheet, new ActivityDataObserver(sheet, 3));
                } else {
                    HomeUtils.showDialogAlert(sheet.context, sheet.getString(R.string.error_nisab_no_internet), null);
                }
                break;
            case 1: //cancel
                sheet.dismiss();
                break;
            default: //ok
                // Parses binding.c as a double, stores it on the sheet, then passes it to the
                // activity before dismissing.
                sheet.nisabPrice = com.selsavel.android.muslimandquranpro.ui.home.HomeUtils.parseDouble((EditText) sheet.binding.c);
                ((EditZakatActivity)sheet.requireActivity()).setNisab(sheet.nisabPrice);
                sheet.getDialog().dismiss();
        }
    }
}
