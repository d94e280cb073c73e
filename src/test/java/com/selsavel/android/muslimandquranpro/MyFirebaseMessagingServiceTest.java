package com.selsavel.android.muslimandquranpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {
    /** Online, a new push token is sent to the app's backend, which stores it; the app marks it sent. */
    @Test
    public void aNewPushTokenIsStoredByTheBackend() {
        Application app = RuntimeEnvironment.getApplication();
        webservices.OutsideServices backend = StartProgram.goOnline(app);
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onNewToken("token-of-this-device");
        // Polls the flag while running the main looper, for at most 30 seconds of real time.
        StartProgram.waitFor(() -> app.getSharedPreferences("Muslim&QuranProData", Context.MODE_PRIVATE).getBoolean("is_referrer_send_to_server", false));
        // The list equality also means the token was stored exactly once.
        assertEquals(List.of("token-of-this-device"), backend.tokens);
        assertTrue(app.getSharedPreferences("Muslim&QuranProData", Context.MODE_PRIVATE).getBoolean("is_referrer_send_to_server", false));
    }
}
