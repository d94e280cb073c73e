/*
 * Shows a loaded splash ad by adding a new RelativeLayout to the activity's content view and
 * passing it, with bidToken, to the ad's MBSplashHandler; nothing happens when splashAd is null.
 */
package ads.mintegral

import workdb.AdRequestConfig
import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.mbridge.msdk.out.MBSplashHandler
import mediation.MediationAdapterBase

class MintegralSplashAdapter(callback: MediationAdLoadCallback<*, *>,
                 config: AdRequestConfig) : MediationAdapterBase(callback, config) {
    /**
     * Must be assigned before showAd runs with a loaded ad, or reading it throws.
     */
    lateinit var bidToken: String

    override fun showAd(context: Context) {
        // Throws ClassCastException unless an Activity is passed.
        val activity = context as Activity
        if (splashAd != null) {
            val container = RelativeLayout(activity)
            val decor = activity.window.decorView.findViewById<ViewGroup>(
                android.R.id.content
            )
            decor.addView(container)
            // A null handler skips show, leaving the empty container attached.
            val handler = splashAd!!.splashHandler as MBSplashHandler?
            handler?.show(container, bidToken)
        }
    }
}
