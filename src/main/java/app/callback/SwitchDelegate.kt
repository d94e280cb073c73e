package app.callback

import android.app.usage.StorageStatsManager
import android.content.res.Configuration
import android.graphics.BitmapFactory
import android.graphics.ColorSpace
import android.graphics.ImageDecoder
import android.util.Log
import android.window.OnBackInvokedDispatcher
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.common.collect.ImmutableList
import com.google.common.collect.h0_2
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.concurrent.UiExecutor
import com.inmobi.media.jh_2
import f2.x0_2
import f2.z_2
import f6.t_2
import n1.s0_2
import n2.n_2

/**
 * One class serves several interfaces; only c, apply and onPurchasesUpdated vary with kind.
 */
class SwitchDelegate(val kind: Int) : db.e_2<Any>, PurchasesUpdatedListener,
    com.google.common.base.d_2<Any, Any>, q1.g_2<Any>,
    s6.h<Any>,
    OnFailureListener,
    b3.g_2,
    cc.a_2<Any> {

    /**
     * Always ends in ClassCastException, even when get() succeeds.
     */
    override fun e(arg0: cc.b_2<Any>) {
        arg0.get().javaClass
        throw ClassCastException()
    }

    /**
     * Kinds 1 to 3 pick registrar executors; any other kind, including 0, yields
     * UiExecutor.INSTANCE.
     */
    override fun c(p0: qd.e_2): Any = when (kind) {
        1 -> ExecutorsRegistrar.a.get()
        2 -> ExecutorsRegistrar.c.get()
        3 -> ExecutorsRegistrar.b.get()
        else -> UiExecutor.INSTANCE
    }

    override fun accept(p0: Any?) {
        // A null or differently typed argument makes this cast throw.
        val obj = p0 as x0_2
        obj.b.javaClass
    }

    /**
     * Kinds other than 11 and 12 cast to s0_2, so other argument types throw here.
     */
    override fun apply(p0: Any?): Any {
        return when (kind) {
            11 -> {
                val value = p0 as n_2
                value.javaClass.simpleName
            }

            12 -> {
                val trackGroups = (p0 as z_2).trackGroups
                // Each group is mapped by a kind-14 instance, which takes the else branch and
                // reads s0_2.c.
                ImmutableList.n(h0_2.v(trackGroups.b, SwitchDelegate(14)))
            }

            else -> (p0 as s0_2).c
        }
    }

    override fun get(): Any = t_2.a()

    override fun evaluate(i: Int, i2: Int, i3: Int, i4: Int, i5: Int): Boolean {
        // True only for these exact value runs; i == 2 waives the check on i5.
        return if (i2 == 67 && i3 == 79 && i4 == 77 && (i5 == 77 || i == 2)) true
        else i2 == 77 && i3 == 76 && i4 == 76 && (i5 == 84 || i == 2)
    }

    override fun onFailure(p0: Exception) {
        val TAG = "FirebaseCrashlytics"
        // Only logs; the exception is not rethrown.
        p0.let { Log.e(TAG, "Error fetching settings.", it) }
    }

    override fun onPurchasesUpdated(p0: BillingResult, p1: MutableList<Purchase>?) {
        // Kinds other than 5 and 6 ignore purchase updates.
        when (kind) {
            5 -> jh_2.b(p0, p1)
            6 -> jh_2.a(p0, p1)
        }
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
