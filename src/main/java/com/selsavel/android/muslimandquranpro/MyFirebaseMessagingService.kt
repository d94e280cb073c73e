/*
 * Handles Firebase Cloud Messaging callbacks. A received message with both a notification title
 * and a body is shown as a local notification on a fixed channel. When no referrer is saved yet, a
 * new token starts the Play Store install referrer service binding. Otherwise the token goes
 * straight to the backend through registerDeviceToken, along with install attribution and device
 * details. The referrer path reports each outcome as an integer code to a ReferrerSetupListener
 * built with the token, and keeps the connection state in the widgetId field of a
 * WidgetBillingListener.
 */
package com.selsavel.android.muslimandquranpro

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.RingtoneManager
import android.os.Build
import android.provider.Settings
import androidx.core.app.NotificationCompat
import app.network.AppInstallationApi
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences
import connection.ReferrerServiceConnection
import app.quran.ui.MultiAdapter
import retrofit2.converter.gson.GsonConverterFactory as JsonConverterFactory
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import listener.ReferrerSetupListener
import logging.VerseChangeDelegate
import model.AppInstallationRequest
import network.RetrofitClient
import app.widget.billing.WidgetBillingListener
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class MyFirebaseMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {

        remoteMessage.notification?.let {
            val title = it.title
            val message = it.body
            // Data-only messages, and notifications missing a title or body, are dropped without
            // showing anything.
            if (title != null && message != null) {
                val defaultSoundUri =
                    RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

                val notificationBuilder = NotificationCompat.Builder(this, CHANNEL_ID)
                    .setSmallIcon(R.drawable.ic_notify)
                    .setColor(
                        getColor(R.color.notification_icon_color)
                    )
                    .setContentTitle(title)
                    .setContentText(message)
                    .setAutoCancel(true)
                    .setSound(defaultSoundUri)
                val notificationManager =
                    getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                // Channels exist only from API 26; creating one that already exists keeps its
                // current settings, so repeating this for each message changes nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val channel = NotificationChannel(
                        CHANNEL_ID,
                        "FCM Notification",
                        NotificationManager.IMPORTANCE_DEFAULT
                    )
                    notificationManager.createNotificationChannel(channel)
                }
                // A fixed id means each new message replaces the previous notification instead of
                // stacking.
                notificationManager.notify(102, notificationBuilder.build())
            }
        }
    }

    override fun onNewToken(token: String) {


        val appSharedPreferences = AppSharedPreferences(this, 0)

        // An empty or absent install_referrer means attribution has not been fetched yet.
        if (appSharedPreferences.preferences.getString(
                "install_referrer",
                ""
            ) == ""
        ) {

            val wif = WidgetBillingListener(
                this)
            val listener = ReferrerSetupListener(wif, appSharedPreferences, this, token)
            // widgetId acts as the connection state: the log texts pair 2 with an existing
            // connection, 1 with connecting and 3 with a closed client, and each of these ends
            // setup early.
            if (wif.widgetId == 2 && wif.appWidgetManager != null && wif.provider != null) {
                VerseChangeDelegate.logInfo("Service connection is valid. No need to re-initialize.")
                listener.notifyResult(0)
                return
            }
            if (wif.widgetId == 1) {
                VerseChangeDelegate.logWarning("Client is already in the process of connecting to the service.")
                listener.notifyResult(3)
                return
            }
            if (wif.widgetId == 3) {
                VerseChangeDelegate.logWarning("Client was already closed and can't be reused. Please create another instance.")
                listener.notifyResult(3)
                return
            }
            VerseChangeDelegate.logInfo("Starting install referrer service setup.")
            val installReferrerServiceIntent =
                Intent("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE")
            installReferrerServiceIntent.component = ComponentName(
                "com.android.vending",
                "com.google.android.finsky.externalreferrer.GetInstallReferrerService"
            )
            val context: Context = wif.context
            val resolveInfos = context.packageManager.queryIntentServices(installReferrerServiceIntent, 0)
            // Setup goes on only if some service answers the Play Store referrer intent; otherwise
            // result 2 is reported.
            val referrerService = resolveInfos != null && !resolveInfos.isEmpty()
            if (referrerService) {
                val serviceInfo =
                    resolveInfos[0].serviceInfo
                if (serviceInfo != null) {
                    val packageName = serviceInfo.packageName
                    val className = serviceInfo.name
                    // The resolved service must belong to the Play Store package and have a class
                    // name.
                    if ("com.android.vending" != packageName || className == null) {
                        VerseChangeDelegate.logWarning("Play Store missing or incompatible. Version 8.3.73 or later required.")
                        wif.widgetId = 0
                        listener.notifyResult(2)
                    } else {
                        try {
                            // A Play Store whose versionCode is below 80837300, or which cannot be
                            // found, also gives result 2 and resets widgetId to 0.
                            if (context.packageManager
                                    .getPackageInfo("com.android.vending", 128)
                                    .versionCode < 80837300
                            ) {
                                VerseChangeDelegate.logWarning("Play Store missing or incompatible. Version 8.3.73 or later required.")
                                wif.widgetId = 0
                                listener.notifyResult(2)
                                return
                            }
                        } catch (e: PackageManager.NameNotFoundException) {
                            VerseChangeDelegate.logWarning("Play Store missing or incompatible. Version 8.3.73 or later required.")
                            wif.widgetId = 0
                            listener.notifyResult(2)
                            return
                        }
                        val intent = Intent(installReferrerServiceIntent)
                        val connection = ReferrerServiceConnection(wif, listener)
                        // The connection is stored as provider before binding; the check above
                        // treats widgetId 2 as connected only when provider is set.
                        wif.provider = connection
                        var bindResult: Boolean
                        try {
                            // bindService can throw SecurityException, which is reported as 4. A
                            // false return means the bind was refused and is reported as 1. On
                            // success, the result is left to ReferrerServiceConnection.
                            bindResult = context.bindService(intent, connection, Context.BIND_AUTO_CREATE)
                        } catch (e: SecurityException) {
                            VerseChangeDelegate.logWarning("No permission to connect to service.")
                            wif.widgetId = 0
                            listener.notifyResult(4)
                            return
                        }
                        if (bindResult) {
                            VerseChangeDelegate.logInfo("Service was bonded successfully.")
                        } else {
                            VerseChangeDelegate.logWarning("Connection to service is blocked.")
                            wif.widgetId = 0
                            listener.notifyResult(1)
                        }
                    }
                } else {
                    wif.widgetId = 0
                    VerseChangeDelegate.logInfo("Install Referrer service unavailable on device.")
                    listener.notifyResult(2)
                }
            } else {
                wif.widgetId = 0
                VerseChangeDelegate.logInfo("Install Referrer service unavailable on device.")
                listener.notifyResult(2)
            }

        } else {
            // With a referrer already stored, the token is registered directly.
            registerDeviceToken(appSharedPreferences, token)

        }
    }


    /**
     * Reads the stored install attribution, adds device details and the FCM token, and posts them
     * asynchronously to the installation API; the response goes to a MultiAdapter.
     */
    fun registerDeviceToken(appSharedPreferences: AppSharedPreferences, token: String) {

        val sharedPreferences = appSharedPreferences.preferences

        // Date format to convert Unix timestamp to required string format
        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SS'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }

        // Build the shared Retrofit instance on first use
        if (RetrofitClient.instance == null) {
            // The builder obtained here gets a Gson converter and an RxJava 3 call adapter, and
            // the built instance is cached in RetrofitClient.instance for later calls.
            val builder = com.google.android.gms.internal.ads.c_2.u("https://backend.example/api/")
            builder.addConverterFactory(JsonConverterFactory.create())
            builder.addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            RetrofitClient.instance = builder.build()
        }
        val retrofit = RetrofitClient.instance
        val apiService = retrofit.create(AppInstallationApi::class.java)

        // Retrieve the required data from SharedPreferences
        val referrer = sharedPreferences.getString("install_referrer", "")

        // Convert timestamps from seconds to milliseconds and format them as required
        val installBeginTimestamp = if (sharedPreferences.getLong("install_begin_timestamp_seconds", 0) == 0L)
        {
            ""
        }
        else
        {
            // Stored values are in seconds and zero means absent: 1700000000 becomes 1700000000000
            // ms and is formatted in UTC, while zero sends an empty string.
            dateFormat.format(sharedPreferences.getLong("install_begin_timestamp_seconds", 0) * 1000)
        }

        val referrerClickTimestamp =

            if (sharedPreferences.getLong("referrer_click_timestamp_seconds", 0) == 0L){

                ""
            }
            else{
                dateFormat.format(sharedPreferences.getLong("referrer_click_timestamp_seconds", 0) * 1000)
            }

        val identifier = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
        val appVersion = sharedPreferences.getString("install_version", "")
        val osVersion = Build.VERSION.RELEASE
        val deviceManufacturer = Build.MANUFACTURER
        val deviceModel = Build.MODEL

        // The environment is fixed to production for every request.
        val environment = "production"

        // The FCM token doubles as the device id sent to the backend.
        val deviceId = token


        val call = apiService.addAppInstallationInfo(

            AppInstallationRequest(referrer, installBeginTimestamp, referrerClickTimestamp, identifier,
                appVersion, osVersion, deviceManufacturer, deviceModel, environment, deviceId)
        )


        // The request runs on the IO scheduler and its result is delivered on the main thread.
        val disposable = call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(MultiAdapter(appSharedPreferences, 6))

        CompositeDisposable().add(disposable)

    }



    companion object {

        private const val CHANNEL_ID = "fcm_default_channel"
    }



}
