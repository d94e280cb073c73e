package com.selsavel.android.muslimandquranpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.work.WorkManager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.selsavel.android.muslimandquranpro.widgets.ninetyninenames.NinetyNineNamesAppWidgetConfigurationActivity;

import java.time.Duration;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * On a device the libraries' start-up (androidx.startup, WorkManager, the process lifecycle) runs once
 * a process and keeps its first application; Robolectric keeps them for every test of a sandbox. The
 * package named here gives this test its own sandbox, so the start-up it checks is this application's.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "androidx.startup")
public class MyApplicationTest {
    @After
    public void sellNothing() {
        BillingClient.setPurchasesForTest(Collections.emptyList());
    }

    @Test
    public void startUpSeedsItsDataAndEachComingForwardChecksPurchases() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        // Start-up: install time kept, clock changes listened to, billing connected, bundled data seeded.
        assertNotEquals(0L, app.session.preferences.getLong("app_install_time", 0L));
        assertTrue(shadowOf(app).getRegisteredReceivers().stream().anyMatch(wrapper -> wrapper.broadcastReceiver == app.getAppState()
                && wrapper.intentFilter.hasAction(Intent.ACTION_TIMEZONE_CHANGED)));
        assertTrue(app.getBillingClient().isReady());
        for (int wait = 0; wait < 200 && app.session.getIslamicDateOffset() == null; wait++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertNotNull(app.session.getIslamicDateOffset());

        // The manifest's androidx.startup provider starts WorkManager and the process lifecycle.
        StartProgram.prepareDevice(app);
        // The app comes forward with nothing bought: in-app products, then subscriptions, are asked.
        ActivityController<NinetyNineNamesAppWidgetConfigurationActivity> screen =
                Robolectric.buildActivity(NinetyNineNamesAppWidgetConfigurationActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(app.hasPremium());
        assertFalse(WorkManager.getInstance(app).getWorkInfosForUniqueWork("CalviVelDefaultEntry").get().isEmpty());

        // Back from the store with a yearly subscription (a test's own purchase): premium on the next coming forward.
        screen.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        BillingClient.setPurchasesForTest(Collections.singletonList(new Purchase(
                "{\"productId\":\"com.selsavel.mqp.premiumyearlysub\",\"purchaseToken\":\"token-1\",\"purchaseState\":0}", "")));
        screen.start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(app.hasPremium());
        assertEquals(true, app.hasYearlySub);
    }
}
