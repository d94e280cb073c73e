/*
 * Implements the billing, sliding-nav and item-state callbacks on one object and supplies the drag
 * arithmetic for a horizontal slider: clamping a position, turning a position into a fraction of
 * its range, and choosing where to settle. Its companion encodes OkHttp protocol lists with length
 * prefixes and detects a Dalvik runtime.
 */
package app.billing

import app.slidingrootnav.SlidingRootNavListener
import callback.ItemStateCallback
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import androidx.customview.widget.ViewDragHelper
import okhttp3.Protocol
import okio.Buffer
import kotlin.math.max
import kotlin.math.min

class ProtocolHelper(val level: Int) :
    PurchasesUpdatedListener,
    SlidingRootNavListener, ItemStateCallback {

    private fun onBillingUpdated(
        billingResult: BillingResult,
        list: List<Purchase>
    ) {
    }

    private fun onBillingError(
        billingResult: BillingResult,
        list: List<Purchase>
    ) {
    }

    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        list: MutableList<Purchase>?
    ) {
        when (level) {
        }
    }

    override fun resolveAnimation(totalItems: Int, currentIndex: Float, atRest: Boolean): Int {
        // Settles to the full range only when the index is positive and the caller reports it at
        // rest; for example (300, 0.5f, true) gives 300, and any false condition gives 0.
        return if (currentIndex > 0 && atRest) {
            totalItems
        } else {
            0
        }
    }

    override fun indexOf(maxIndex: Int, minIndex: Int): Int {
        // Clamps to zero and to the smaller argument: (500, 300) gives 300 and (-20, 300) gives 0.
        return max(0, min(maxIndex, minIndex))
    }

    override fun fractionAt(fraction: Float, range: Int): Int {
        return (fraction * range).toInt()
    }

    override fun setListener(listener: ViewDragHelper) {
        listener.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT)
    }

    override fun onIdle() {
    }

    override fun offsetFor(slide: Int, range: Int): Float {
        // Float division, so 150 of 300 gives 0.5; a zero range yields Infinity or NaN and does
        // not throw.
        return slide.toFloat() / range
    }

    override fun onItemChanged(position: Int, item: Any?) {
    }

    companion object {
        @Volatile
        var sharedInstance: ProtocolHelper? = null

        @JvmStatic
        fun supportedProtocolNames(
            list: List<Protocol>
        ) = list.filterNot { it === Protocol.HTTP_1_0 }
            .map { it.toString() }

        @JvmStatic
        fun encodeProtocols(list: List<Protocol>): ByteArray {
            val buffer = Buffer()
            val protocols = supportedProtocolNames(list)
            for (protocol in protocols) {
                // Each name is written as one length byte followed by its UTF-8 bytes, so HTTP_1_1
                // and HTTP_2 encode as 8 "http/1.1" 2 "h2", which is 12 bytes.
                buffer.writeByte(protocol.length)
                buffer.writeUtf8(protocol)
            }
            return buffer.readByteArray(buffer.size)
        }

        @JvmStatic
        fun isDalvikVm() = "Dalvik" == System.getProperty("java.vm.name")
    }
}
