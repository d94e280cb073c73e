/*
 * Tests that the subscription screen's paywall stays unpaid while nothing is sold. Once a purchase
 * reaches its listener, the screen finishes with RESULT_OK. The purchase list set through the
 * billing client's test hook is shared between tests, so it is reset after each one.
 */
package com.selsavel.android.muslimandquranpro.ui.subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SubscriptionPurchaseTest {
    /**
     * The purchase list set during a test would otherwise still be seen by later tests.
     */
    @After
    public void sellNothing() {
        BillingClient.setPurchasesForTest(Collections.emptyList());
    }

    @Test
    public void paywallStaysUnpaidUntilItsPurchaseIsAcknowledged() throws Exception {
        SubscriptionActivity activity = Robolectric.buildActivity(SubscriptionActivity.class).setup().get();
        // Running the main looper lets posted fragment work finish, so the sheet can be found by
        // its tag.
        shadowOf(Looper.getMainLooper()).idle();
        SubscriptionBottomSheet sheet = (SubscriptionBottomSheet) activity.getSupportFragmentManager()
                .findFragmentByTag("SubscriptionBottomSheet");
        SubscriptionFragment paywall = (SubscriptionFragment) sheet.getChildFragmentManager().getFragments().get(0);
        // Nothing is sold: no plan loads and the sheet stays open.
        assertNull(paywall.productDetailsList);
        assertFalse(paywall.purchaseInProgress);
        assertFalse(activity.isFinishing());

        // A purchase that the store completed (a test's own) comes to the paywall's listener.
        Purchase purchase = new Purchase("{\"productId\":\"com.selsavel.mqp.premiumyearlysub\","
                + "\"purchaseToken\":\"token-1\",\"purchaseState\":0,\"acknowledged\":false}", "");
        BillingClient.setPurchasesForTest(Collections.singletonList(purchase));
        // A one-slot array lets the anonymous listener store the setup result, since it can't
        // assign a local variable.
        BillingResult[] ok = new BillingResult[1];
        paywall.billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {
            }

            @Override
            public void onBillingSetupFinished(BillingResult result) {
                ok[0] = result;
            }
        });
        // Runs anything the connection posted to the main looper, so the result is stored before
        // it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The purchase is handed to the listener with that setup result, just as the store would
        // report it.
        paywall.purchaseListener.onPurchasesUpdated(ok[0], Collections.singletonList(purchase));
        // Lets the work started by the purchase finish before the screen's state is checked.
        shadowOf(Looper.getMainLooper()).idle();

        // Acknowledged, the sheet closes and reports the purchase: the screen answers RESULT_OK.
        assertTrue(paywall.purchaseInProgress);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
