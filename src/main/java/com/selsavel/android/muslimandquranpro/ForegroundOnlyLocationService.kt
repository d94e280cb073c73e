/*
 * An Android service that clients can both bind to and start. It holds a fused location client and
 * a location callback, and sends lastLocation in a local broadcast. A start intent from the
 * notification can stop tracking and end the service. The prefs, client and callback are lateinit,
 * so onCreate must run before onStartCommand uses the client and callback. The boolean
 * tracking_foreground_location in the MuslimQuranPro preferences marks whether tracking is active.
 * onStartCommand reads this flag and rewrites it when tracking is cancelled.
 */
package com.selsavel.android.muslimandquranpro

import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.location.Location
import android.os.IBinder
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.bumptech.glide.f_2
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences
import java.util.concurrent.TimeUnit

class ForegroundOnlyLocationService : Service(), ContentCallbacks {

    lateinit var prefs: AppSharedPreferences
    private lateinit var fusedLocationProviderClient: FusedLocationProviderClient

    private lateinit var locationCallback: LocationResultCallback
    private val binder = ServiceBinder()

    /**
     * Set by onConfigurationChanged and cleared on every bind or rebind. onUnbind reads it.
     */
    private var configChanged = false

    /**
     * Nothing in this class assigns it, so it holds whatever a caller stored, or null.
     */
    var lastLocation: Location? = null


    override fun showLoading() {}

    override fun hideLoading() {}

    /**
     * Only receivers registered through LocalBroadcastManager inside this app receive the location
     * extra.
     */
    override fun setVisible(visible: Boolean) {
        // Notify anyone listening for broadcasts about the new location.
        val intent = Intent("com.example.android.whileinuselocation.action.FOREGROUND_ONLY_LOCATION_BROADCAST").apply {
            putExtra("com.example.android.whileinuselocation.extra.LOCATION", lastLocation)
        }
        LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(intent)

        f_2.b0(this)
    }

    override fun refresh() {}

    /**
     * stopForeground(true) also removes the notification. Every client receives the same
     * ServiceBinder instance.
     */
    override fun onBind(intent: Intent): IBinder? {
        stopForeground(true)
        configChanged = false
        return binder
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        configChanged = true
    }

    override fun onCreate() {
        prefs = AppSharedPreferences(applicationContext, 0)
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this)
        // The builder asks for high-accuracy fixes every 30 seconds but no more often than every
        // 15 seconds. Updates may be delayed by up to one minute, and only moves of at least 500
        // metres count.
        LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, TimeUnit.SECONDS.toMillis(30))
            .apply {
                setWaitForAccurateLocation(false)
                setMinUpdateIntervalMillis(TimeUnit.SECONDS.toMillis(15))
                setMaxUpdateDelayMillis(TimeUnit.MINUTES.toMillis(1))
                setMinUpdateDistanceMeters(500f)
            }

        locationCallback = LocationResultCallback(this, 0)
    }

    override fun onRebind(intent: Intent) {
        stopForeground(true)
        configChanged = false
        super.onRebind(intent)
    }

    /**
     * A start intent without the cancel extra set to true does nothing here and leaves the service
     * running.
     */
    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        val cancelLocationTrackingFromNotification =
            intent.getBooleanExtra("com.example.android.whileinuselocation.extra.CANCEL_LOCATION_TRACKING_FROM_NOTIFICATION",
                false)

        if (cancelLocationTrackingFromNotification) {
            // Unsubscribe from location updates if tracking is currently active
            if (getSharedPreferences("MuslimQuranPro", Context.MODE_PRIVATE).getBoolean("tracking_foreground_location", false)) {
                // The flag is written false right after the removal request is issued, without
                // waiting for the task. The completion listener writes false again once the
                // removal succeeds.
                try {
                    // Attempt to unsubscribe from location updates
                    val task = fusedLocationProviderClient.removeLocationUpdates(locationCallback)

                    task.addOnCompleteListener { task ->
                        if (task.isSuccessful) {
                            // Update preference to indicate tracking is no longer active
                            val sharedPreferences = getSharedPreferences("MuslimQuranPro", Context.MODE_PRIVATE)
                            val editor = sharedPreferences.edit()
                            editor.putBoolean("tracking_foreground_location", false)
                            editor.apply()
                        }
                    }

                    // Mark tracking as no longer active
                    val sharedPreferences = getSharedPreferences("MuslimQuranPro", Context.MODE_PRIVATE)
                    val editor = sharedPreferences.edit()
                    editor.putBoolean("tracking_foreground_location", false)
                    editor.apply()
                } catch (unlikely: SecurityException) {
                    // Handle exception by updating preference to indicate tracking is active
                    val sharedPreferences = getSharedPreferences("MuslimQuranPro", Context.MODE_PRIVATE)
                    // If removal throws SecurityException, the flag is written true, so tracking
                    // stays marked active. The service still stops afterwards.
                    val editor = sharedPreferences.edit()
                    editor.putBoolean("tracking_foreground_location", true)
                    editor.apply()
                }
            }

            // Stop the service when tracking is cancelled from the notification
            stopSelf()
        }

        // Tells the system not to recreate the service after it's been killed.
        return START_NOT_STICKY
    }

    override fun onUnbind(intent: Intent): Boolean {
        if (!configChanged && getSharedPreferences("MuslimQuranPro", Context.MODE_PRIVATE).getBoolean("tracking_foreground_location", false)) {
        }
        return true // Ensures onRebind() is called when a client re-binds.
    }

    override fun onDestroy() {
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
