package com.selsavel.android.muslimandquranpro.ui.subscription;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.subscription.ResultCallback;

/**
 * The purchase screen that the upgrade banners open: it shows the subscription sheet and closes
 * with it. A purchase made there answers RESULT_OK; the purchase check itself stays with the sheet
 * and the billing connection.
 */
public class SubscriptionActivity extends AppCompatActivity implements ResultCallback {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentDestroyed(FragmentManager fm, Fragment fragment) {
                if (fragment instanceof SubscriptionBottomSheet && !isChangingConfigurations()) {
                    finish();
                }
            }
        }, false);
        if (savedInstanceState == null) {
            new SubscriptionBottomSheet().show(getSupportFragmentManager(), "SubscriptionBottomSheet");
        }
    }

    /** The sheet closed after a purchase went through. */
    @Override
    public void onResult() {
        setResult(RESULT_OK);
    }
}
