package app.callbacks

import android.content.pm.PackageManager
import android.content.pm.Signature
import android.view.MotionEvent
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.selsavel.android.muslimandquranpro.sticker.StickerTouchListener
import com.selsavel.android.muslimandquranpro.sticker.StickerView

/**
 * The sticker view's rotate handle (kind 0), the screens' player time formatter (kind 7) and a
 * purchases listener. The release build merged library roles in here (Play asset pack sync
 * failures, media3's codec, seeker and subtitle factory, AppCompat's menu presenter, Glide's GIF
 * encoder, a lifecycle that starts its listeners, ConstraintLayout's shared values listener): they
 * stay out, the libraries hold them.
 */
open class MultiListener(kind: Int) : StickerTouchListener, PurchasesUpdatedListener {

    val kind = kind

    private fun onBillingResultU( billingResult: BillingResult, list: List<Purchase>?) {
    }

    private fun onBillingResultZ(billingResult: BillingResult, list: List<Purchase>?) {

    }

    private fun onBillingResultY(billingResult: BillingResult, list: List<Purchase>?) {

    }

    private fun onBillingResultW(billingResult: BillingResult, list: List<Purchase>?) {

    }

    private fun onBillingResultV(billingResult: BillingResult, list: List<Purchase>?) {

    }

    private fun onBillingResultT(billingResult: BillingResult, list: List<Purchase>?) {

    }

    private fun onBillingResultS(billingResult: BillingResult, list: List<Purchase>?) {

    }

    private fun onBillingResultX(billingResult: BillingResult, list: List<Purchase>?) {

    }

    // Rotates the active sticker around its midpoint by the angle turned since the touch went down
    override fun onTouchMove(stickerView: StickerView, motionEvent: MotionEvent?) {
        stickerView.activeSticker?.let {
            val cX: Float = stickerView.midPoint!!.x
            val cY: Float = stickerView.midPoint!!.y
            val x = motionEvent!!.x
            val y = motionEvent.y
            val rotation = StickerView.calculateRotation(cX, cY, x, y)
            // Each move restarts from the matrix saved at touch-down, so the delta is applied once
            // in total rather than added up over successive events.
            stickerView.moveMatrix!!.set(stickerView.downMatrix)
            val deltaAngle = rotation - stickerView.oldRotation
            stickerView.moveMatrix!!.postRotate(deltaAngle, stickerView.midPoint!!.x, stickerView.midPoint!!.y)
            stickerView.activeSticker!!.matrix.set(stickerView.moveMatrix)
        }
    }

    override fun onTouchUp(stickerView: StickerView, motionEvent: MotionEvent?) {
    }

    override fun onTouchDown(stickerView: StickerView, motionEvent: MotionEvent?) {
        stickerView.getOnStickerOperationListener()?.onStickerAdded(stickerView.getCurrentSticker()!!)
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, list: List<Purchase>?) {
        val kind = this.kind
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun getPackageSignatures(
        pm: PackageManager, pkgName: String
    ): Array<android.content.pm.Signature>? {
        // Throws NameNotFoundException when the package is not installed; the returned array can
        // be null.
        val packageRef = pm.getPackageInfo(pkgName, PackageManager.GET_SIGNATURES)
        return packageRef.signatures
    }

    /** Screens that hold an instance format their player times through it. */
    @JvmName("formatDurationOf")
    fun formatDuration(milliseconds: Long): String = Companion.formatDuration(milliseconds)

    companion object {

        @JvmField
        val sharedInstance = MultiListener(kind = 2)

        @JvmField
        var lastInstance: MultiListener? = null

        @JvmStatic
        fun formatDuration(milliseconds: Long): String {
            // 3,723,000 ms gives 1 hour, 123,000 ms left, 2 minutes and 3 seconds, formatted
            // "1:2:03"; only seconds get a leading zero, and the hour part is left out when it is
            // 0.
            val hours = (milliseconds / (1000 * 60 * 60)).toInt()
            val totalSeconds: Long = (milliseconds % (1000 * 60 * 60))
            val minutes = totalSeconds.toInt() / (1000 * 60)
            val seconds = (totalSeconds % (1000 * 60) / 1000).toInt()
            val prefix1Hour = if (hours > 0) "$hours:" else String()
            val prefix1Minute = if (seconds < 10) "0" else String()
            return "%s%s:%s%s".format(prefix1Hour, minutes, prefix1Minute, seconds)
        }
    }

}
