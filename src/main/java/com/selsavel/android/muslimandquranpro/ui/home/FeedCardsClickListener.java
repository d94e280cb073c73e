/*
 * Handles the two buttons of FeedCardsActivity: action 0 cancels, and any other action saves the
 * card layout and returns it. Saving writes savedIndices and removedIndices as JSON strings under
 * feed_cards and feed_cards_disable. It then compares savedIndices with savedItems to decide
 * whether the caller gets RESULT_OK with the new list or RESULT_CANCELED.
 */
package com.selsavel.android.muslimandquranpro.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.google.gson.Gson;
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences;

public final class FeedCardsClickListener implements View.OnClickListener {
    public final int action;
    public final FeedCardsActivity activity;

    public FeedCardsClickListener(FeedCardsActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                FeedCardsActivity activity = this.activity;
                // An empty Intent is still passed, so the caller's result data is non-null even on
                // cancel.
                activity.setResult(Activity.RESULT_CANCELED, new Intent());
                activity.finish();
                return;
            default:
                activity = this.activity;
                // save active card indices
                AppSharedPreferences preferences = activity.preferences;
                // Gson writes a list such as [2, 0, 5] as the string "[2,0,5]".
                String cardsJson = new Gson().toJson(activity.savedIndices);
                SharedPreferences.Editor editor = (SharedPreferences.Editor) preferences.editor;
                editor.putString("feed_cards", cardsJson);
                editor.apply();
                // save disabled card indices
                preferences = activity.preferences;
                String disabledJson = new Gson().toJson(activity.removedIndices);
                editor = (SharedPreferences.Editor) preferences.editor;
                editor.putString("feed_cards_disable", disabledJson);
                editor.apply();

                Intent result = new Intent();

                // if index array has changed, pass it back to the caller
                if (!activity.savedIndices.equals(activity.savedItems)) {
                    result.putIntegerArrayListExtra("cards", activity.savedIndices);
                    activity.setResult(Activity.RESULT_OK, result);
                }
                else {
                    // nothing changed
                    activity.setResult(Activity.RESULT_CANCELED, result);
                }
                activity.finish();
        }
    }
}
