package com.selsavel.android.muslimandquranpro.ui.qibladirection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

@RunWith(RobolectricTestRunner.class)
public class QiblaDirectionActivityTest {
    /** In London the map shows the bearing to the Kaaba, and the compass turns the needle and the map. */
    @Test
    public void theBearingShowsOnTheMapAndTheCompassTurnsIt() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION");
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location london = new Location(LocationManager.GPS_PROVIDER);
        london.setLatitude(51.5074);
        london.setLongitude(-0.1278);
        london.setTime(System.currentTimeMillis());
        shadowOf(locations).simulateLocation(london);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_SENSOR_COMPASS, true);
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD));

        QiblaDirectionActivity qibla = Robolectric.buildActivity(QiblaDirectionActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("119°", qibla.binding.tvQiblaAngle.getText().toString());
        com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide.HajjAndUmrahActivityTest.assertShownInWindow(qibla.binding.tvQiblaAngle);
        // The camera frames London and the Kaaba, and the dashed line starts at the Kaaba.
        assertNotNull(qibla.polyline);
        assertEquals(qibla.kaaba, qibla.polyline.getPoints().get(0));
        LatLng middle = qibla.googleMap.getCameraPosition().target;
        assertTrue(middle.latitude > 21.4 && middle.latitude < 51.5 && middle.longitude > -0.1 && middle.longitude < 39.8);

        // Flat and facing east: gravity on z, magnetic north to the device's left; the readings are
        // smoothed, so a few come before a heading.
        for (int i = 0; i < 5; i++) {
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(
                    sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), new float[] {0, 0, 9.8f}).build());
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(
                    sensors.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), new float[] {-20, 0, -40}).build());
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(29, qibla.binding.imgQibla.getRotation(), 1);
        assertEquals(90, qibla.googleMap.getCameraPosition().bearing, 1);

        // A tap on the angles opens the map over the screen: the compass hides, the map's close button shows.
        qibla.binding.layoutController.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide.HajjAndUmrahActivityTest.assertShownInWindow(qibla.binding.icClose);
        assertTrue(!qibla.binding.tvQiblaAngle.isShown());
    }
}
