package com.selsavel.android.muslimandquranpro;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.selsavel.android.muslimandquranpro.ui.home.Home2Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
    /**
     * A first start: splash, location, notifications and onboarding, then the home screen, which
     * names the city at the device's location (found by the geocode service, online).
     */
    @Test
    public void theProgramStartsAndReachesItsHomeScreen() throws Exception {
        Activity last = StartProgram.run(false);
        assertEquals(Home2Activity.class, last.getClass());
        assertEquals("Mecca", ((TextView) last.findViewById(R.id.tvCityName)).getText().toString());
    }
}
