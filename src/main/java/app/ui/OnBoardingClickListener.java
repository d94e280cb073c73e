/*
 * Click handler for the onboarding screen, with two actions chosen by option. Option 0 records an
 * activity state value in shared preferences, opens the home screen and finishes onboarding. Any
 * other value shows the subscription bottom sheet when none is registered under its tag.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.selsavel.android.muslimandquranpro.ui.home.Home2Activity;
import com.selsavel.android.muslimandquranpro.ui.onboarding.OnBoardingActivity;
import com.selsavel.android.muslimandquranpro.ui.subscription.SubscriptionBottomSheet;

public final class OnBoardingClickListener implements View.OnClickListener {
    public final OnBoardingActivity activity;
    public final int option;

    public OnBoardingClickListener(OnBoardingActivity onBoardingActivity, int i) {
        this.option = i;
        this.activity = onBoardingActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.option;
        OnBoardingActivity onBoardingActivity = this.activity;
        switch (i) {
            case 0:
                // The preferences file and key names must match what other code reads, including
                // the key's spelling.
                SharedPreferences.Editor edit = onBoardingActivity.getSharedPreferences("Muslim&QuranProData", Context.MODE_PRIVATE).edit();
                edit.putInt("activty_state", 3);
                // apply() writes in the background, so the state value is committed without
                // blocking the click.
                edit.apply();
                onBoardingActivity.startActivity(new Intent(onBoardingActivity, Home2Activity.class));
                // Finishing removes onboarding from the back stack, so Back from home does not
                // return here.
                onBoardingActivity.finish();
                return;
            default:
                DialogFragment subscriptionBottomSheet = new SubscriptionBottomSheet();
                // The tag check keeps a second tap from showing a second subscription sheet.
                if (onBoardingActivity.getSupportFragmentManager().findFragmentByTag("SubscriptionBottomSheet") == null) {
                    subscriptionBottomSheet.show(onBoardingActivity.getSupportFragmentManager(), "SubscriptionBottomSheet");
                    return;
                }
                return;
        }
    }
}
