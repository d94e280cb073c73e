package com.selsavel.android.muslimandquranpro.ui.zakat;

import androidx.lifecycle.Observer;

import audio.AudioFileUtils;
import com.selsavel.android.muslimandquranpro.R;
import core.HomeUtils;

import java.io.IOException;

import okhttp3.ResponseBody;

/**
 * Receives the gold price response, stores the price per gram and caches it, then always goes on
 * to fetch silver.
 */
public final class GoldPriceCallback implements Observer {
    public final boolean recalculate;
    public final EditZakatActivity activity;
    public final boolean showResult;

    public GoldPriceCallback(EditZakatActivity activity, boolean recalculate, boolean showResult) {
        this.activity = activity;
        this.recalculate = recalculate;
        this.showResult = showResult;
    }

    @Override
    public final void onChanged(Object value) {
        boolean recalculate = this.recalculate;
        ResponseBody responseBody = (ResponseBody) value;
        EditZakatActivity editZakatActivity = this.activity;
        if (responseBody != null) {
            try {
                String json = responseBody.string();
                // The price is the second comma-separated field with quotes and "]" stripped. A
                // body with fewer fields or a non-numeric value throws and is caught below.
                // For example, 2000 per ounce / 31.1035 ≈ 64.30 per gram.
                String[] values = json.split(",");
                // 31.1035 grams per troy ounce
                editZakatActivity.goldPrice = (Double.parseDouble(values[1].replace("\"", "")
                        .replace("]", "")) / 31.1035);
                AudioFileUtils.saveMetalPrice(editZakatActivity.hostActivity, "gold",
                        String.valueOf(editZakatActivity.goldPrice), editZakatActivity.currency,
                        String.valueOf(System.currentTimeMillis()));
                editZakatActivity.fetchSilverPrice(recalculate);
                // Nisab is set only for a new entry that is not being recalculated, unless
                // showResult forces it. The silver fetch above runs in every case.
                if ((editZakatActivity.isEditing || recalculate) && !this.showResult) {
                    return;
                }
                // Nisab of 87.48 grams of gold
                editZakatActivity.setNisab(editZakatActivity.goldPrice * 87.48);
            } catch (IOException | ArrayIndexOutOfBoundsException | NumberFormatException e) {
                // A failed read or parse is only logged. goldPrice keeps its old value and the silver fetch
                // is not started.
                e.printStackTrace();
            }

        } else {
            HomeUtils.showDialogAlert(editZakatActivity, editZakatActivity.getString(R.string.error_message), null);
        }
    }
}
