/*
 * Runs the splash screen and decides where the app goes next. onCreate checks the layout, stores a
 * default language, shows the version, copies three Ramadan text assets into app storage if they
 * are missing, and starts a billing connection. launchNext chooses which SplashAction runs after
 * the icon animation, based on openFromSplash, network availability and a stored preference.
 * runAfterAnimation posts that action on the icon view. navigateToNextScreen opens a screen based
 * on the stored activity state and finishes the splash.
 */
package com.selsavel.android.muslimandquranpro.ui.onboarding

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.airbnb.lottie.LottieAnimationView
import com.android.billingclient.api.BillingClient
import com.selsavel.android.muslimandquranpro.MyApplication
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences
import com.selsavel.android.muslimandquranpro.ui.home.Home2Activity
import app.dispatch.DispatchTask
import app.ui.SplashAction
import app.ui.SplashRunnable
import app.ui.BillingListener
import app.callback.SwitchDelegate
import app.bridge.ActivityBinding
import app.bridge.ViewFinder
import functions.Invokable
import ads.AdListener2
import network.NetworkUtils
import java.io.File

class SplashActivity : AppCompatActivity() {

    /**
     * Runs on the main looper; onDestroy removes every pending callback so none fires after the
     * activity is gone.
     */
    lateinit var handler: Handler
    val splashDurationMillis = 2000L
    val animationDurationMillis = 1500L
    lateinit var session: AppSharedPreferences
    var isLaunched = false
    @JvmField
    var isResumed = false
    /** Set once the splash may leave without waiting for the loading animation. */
    var isReady = false
    /** Set when the icon animation has played to its end. */
    var isAnimationEnded = false
    lateinit var binding: Views

    /** The wait after the loading animation starts, and after the icon jumps to its end. */
    val navigationDelay get() = splashDurationMillis
    val finishDelay get() = animationDurationMillis

    /** The splash's animations: the icon (primary, also animationView) and the loading one. */
    class Views(root: View) {
        /**
         * animationView is the same view as primary.
         */
        val primary: View = root.findViewById(R.id.iconAnimation)
        val animationView: View = primary
        val secondary: View = root.findViewById(R.id.loadingAnimation)
    }

    companion object {
        /**
         * The SplashAction index used when not opened from the splash and the network is
         * available.
         */
        const val INITIAL_STATE = 0

        @JvmStatic
        fun launchNext(activity: SplashActivity, openFromSplash: Boolean) {

            // Holds network availability, not any version check.
            val isUpToDate = NetworkUtils.isNetworkAvailable(activity)
            val myApplication = activity.application as MyApplication

            // Not from the splash and online runs action 0 and handles the ad, not from the splash
            // and offline runs action 1, and from the splash runs action 2 unless the preference
            // is off.
            if (!openFromSplash && isUpToDate) {
                activity.runAfterAnimation(SplashAction(activity,INITIAL_STATE))

                val ratio = AdListener2(activity,13)
                // When ads are ready, the listener is loaded through the ad manager at once;
                // otherwise it is stored on the application with splashAdShown set.
                if (myApplication.adsReady) {
                    myApplication.adManager.loadAdWithCallback(activity, ActivityBinding(activity, ratio, myApplication))
                } else {
                    myApplication.splashAdShown = true
                    myApplication.interstitialAd = ratio
                }
                return
            }

            if (!openFromSplash && !isUpToDate) {
                activity.runAfterAnimation(SplashAction(activity,1))
                return
            }

            // A missing preference counts as true, so a fresh install takes this branch.
            if (activity.session.preferences.getBoolean("show_animation_on_app_launch", true)) {
                activity.runAfterAnimation(SplashAction(activity,2))
                return
            }

            // With the preference off, the icon is shown and SplashRunnable is posted on it
            // directly, without SplashAction.
            val animationView = activity.findViewById<LottieAnimationView>(R.id.iconAnimation)
            animationView.visibility = View.VISIBLE
            animationView.post(SplashRunnable(activity,1))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_splash,null,false)
        // Fail fast when the layout lacks a view this screen relies on
        for (id in intArrayOf(R.id.bottomLayout, R.id.iconAnimation, R.id.loadingAnimation, R.id.tv_version)) {
            val found: View? = ViewFinder.findChildViewById(id, view)
            if (found == null) {
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }
        }
        setContentView(view)
        binding = Views(view)

        session = AppSharedPreferences(this, MODE_PRIVATE)
        // Only a missing language is replaced with "en"; an existing choice is kept.
        if (session.getAppLanguage() == null) {
            session.editor.apply {
                putString("app_language", "en")
                apply()
            }
        }

        findViewById<TextView>(R.id.tv_version).text = getString(R.string.app_version, "1.6.7")

        val dir = File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "Ramadan")
        if (!dir.exists()) dir.mkdirs()

        // Existing files are left as they are, so a changed asset does not overwrite a copy made
        // earlier.
        listOf("daily_ramadan_duas.txt", "ramadan_ashra.txt", "ramadan_suhoor_iftar_dua.txt").forEach { fileName ->
            val txtFile = File(dir, fileName)
            if (!txtFile.exists()) {
                txtFile.createNewFile()
                assets.open("ramadan/$fileName").use { input ->
                    txtFile.outputStream().buffered().use { output -> input.copyTo(output) }
                }
            }
        }

        handler = Handler(Looper.getMainLooper())

        val client = BillingClient.newBuilder(this)
            .setListener(SwitchDelegate(9))
            .enablePendingPurchases()
            .build()

        // The listener receives the client so it can use the connection once setup finishes.
        client.startConnection(BillingListener(this,client))
    }

    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
    }

    fun navigateToNextScreen() {
        // States 0, 1 and 2 open location, notifications and onboarding; any other value opens
        // Home2Activity.
        when (session.getActivityState()) {
            0 -> startActivity(Intent(this, LocationActivity::class.java))
            1 -> startActivity(Intent(this, NotificationsActivity::class.java))
            2 -> startActivity(Intent(this, OnBoardingActivity::class.java))
            else -> startActivity(Intent(this, Home2Activity::class.java))
        }
        // Finishing removes the splash from the back stack.
        finish()
    }

    fun runAfterAnimation(ratio: Invokable) {
        findViewById<LottieAnimationView>(R.id.iconAnimation).visibility = View.VISIBLE
        // Posting makes the task run on the UI thread after the current message, once the icon has
        // been made visible.
        findViewById<LottieAnimationView>(R.id.iconAnimation).post(DispatchTask(6,this,ratio))
    }

}
