package app.callback

import android.app.usage.StorageStatsManager
import android.content.res.Configuration
import android.graphics.BitmapFactory
import android.graphics.ColorSpace
import android.graphics.ImageDecoder
import android.window.OnBackInvokedDispatcher
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener

/**
 * The splash screen's billing client listener (kind 9), and API-level helpers. The release build
 * merged library roles in here that stay out: the ad SDKs' purchase listeners (kinds 5 and 6),
 * Crashlytics' settings failure log, and Guava's, Firebase's, media3's and Glide's callbacks.
 */
class SwitchDelegate(val kind: Int) : PurchasesUpdatedListener {

    override fun onPurchasesUpdated(p0: BillingResult, p1: MutableList<Purchase>?) {
        // The app's billing clients (kind 9: the splash screen's) ignore purchase updates here.
    }

    companion object {
        @JvmStatic
        fun getColorMode(configuration: Configuration): Int {
            return configuration.colorMode
        }

        @JvmStatic
        fun castToStorageStatsManager(value: Any?): StorageStatsManager {
            return value as StorageStatsManager
        }

        @JvmStatic
        fun srgbColorSpace(): ColorSpace.Named {
            return ColorSpace.Named.SRGB
        }

        @JvmStatic
        fun castToImageDecoderSource(value: Any?): ImageDecoder.Source {
            return value as ImageDecoder.Source
        }

        @JvmStatic
        fun castToBackInvokedDispatcher(value: Any?): OnBackInvokedDispatcher {
            return value as OnBackInvokedDispatcher
        }

        @JvmStatic
        fun setColorMode(configuration: Configuration, colorMode: Int) {
            configuration.colorMode = colorMode
        }

        @JvmStatic
        fun setInPreferredColorSpace(options: BitmapFactory.Options, inPreferredColorSpace: ColorSpace?) {
            options.inPreferredColorSpace = inPreferredColorSpace
        }
    }

}
