/*
 * Handles the silver price response. It parses a per-ounce price into a per-gram price on the
 * activity, stamps and saves it with the activity's currency, and may refresh the open input
 * sheet.
 */
package com.selsavel.android.muslimandquranpro.ui.zakat;

import androidx.lifecycle.Observer;

import audio.AudioFileUtils;
import com.selsavel.android.muslimandquranpro.R;
import core.HomeUtils;

import java.io.IOException;

import okhttp3.ResponseBody;

public final class SilverPriceCallback implements Observer {
    public final EditZakatActivity activity;
    public final boolean refreshFragment;

    public SilverPriceCallback(EditZakatActivity editZakatActivity, boolean refreshFragment) {
        this.activity = editZakatActivity;
        this.refreshFragment = refreshFragment;
    }

    @Override
    public final void onChanged(Object value) {
        var responseBody = (ResponseBody) value;
        EditZakatActivity editZakatActivity = this.activity;
        if (responseBody != null) {
            try {
                String json = responseBody.string();
                // The price is the second comma-separated field with quotes and "]" stripped. For
                // example, 25 per ounce / 31.1035 ≈ 0.80 per gram. A short or non-numeric body
                // throws and is only logged, and silverPrice keeps its old value.
                String[] values = json.split(",");
                // 31.1035 grams per troy ounce
                editZakatActivity.silverPrice = (Double.parseDouble(values[1].replace("\"", "").replace("]", "")) / 31.1035);
                // The same timestamp is kept on the activity and written with the price, so both
                // agree on when prices were last fetched.
                editZakatActivity.lastPriceUpdate.setTime(System.currentTimeMillis());
                AudioFileUtils.saveMetalPrice(editZakatActivity.hostActivity, "silver",
                        String.valueOf(editZakatActivity.silverPrice), editZakatActivity.currency,
                        String.valueOf(editZakatActivity.lastPriceUpdate.getTime()));

                if (this.refreshFragment) {
                    // Refresh runs only while the input sheet is attached to a live activity and
                    // has a view; otherwise the new price waits for the next time the sheet reads
                    // it.
                    if (!(editZakatActivity.inputBottomSheet.isRemoving()
                            || editZakatActivity.inputBottomSheet.getActivity() == null
                            || editZakatActivity.inputBottomSheet.isDetached()
                            || !editZakatActivity.inputBottomSheet.isAdded()
                            || editZakatActivity.inputBottomSheet.getView() == null)) {
                        editZakatActivity.inputBottomSheet.refresh();
                    }
                }
            } catch (IOException | ArrayIndexOutOfBoundsException | NumberFormatException e) {
                e.printStackTrace();
            }

        } else {
            // A null body gets an error alert, and the stored price and timestamp stay as they
            // were.
            HomeUtils.showDialogAlert(editZakatActivity, editZakatActivity.getString(R.string.error_message), null);
        }
    }
}
