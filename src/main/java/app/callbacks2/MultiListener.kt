package app.callbacks2

import android.content.pm.PackageManager
import android.content.pm.Signature
import android.util.Log
import android.view.MotionEvent
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.bumptech.glide.load.EncodeStrategy
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.play.core.assetpacks.y1_2
import com.selsavel.android.muslimandquranpro.sticker.StickerTouchListener
import com.selsavel.android.muslimandquranpro.sticker.StickerView
import java.io.File
import java.io.IOException

open class MultiListener(kind: Int) : zb.a_2, vm.g_2, com.google.android.play.core.assetpacks.t_2,
    OnFailureListener, StickerTouchListener, PurchasesUpdatedListener, i3.f_2, w5.i, eo.b_2,
    k3.i, l6.g_2, l.w_2 {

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

    override fun onFailure(exception: Exception) {
        val format = String.format("Could not sync active asset packs. %s", exception)
        y1_2.j.f(format)
    }

    override fun d(value: Int, length: Int, data: ByteArray?): Int {
        return length
    }

    override fun a(format: n1.r_2): Int {
        return 1
    }

    override fun j(format: n1.r_2): Boolean {
        return false
    }

    override fun a(index: Int): Int {
        return index
    }

    override fun startSeek(position: Long) {
    }

    override fun createSeekMap(): n2.z_2 {
        return n2.r_2(-9223372036854775807L)
    }

    override fun b(menu: l.l_2, closing: Boolean) {
    }

    override fun c(menu: l.l_2): Boolean {
        return false
    }

    override fun k(resource: Any?, file: File?, encodeOptions: w5.g_2?): Boolean {
        // Both casts throw ClassCastException when given a resource of any other type.
        val sizedResource = resource as y5.t_2
        val gifDrawable = sizedResource.get() as j6.c_2
        var didSucceed = false
        try {
            // A read-only duplicate has its own position, so writing it out leaves the drawable's
            // buffer position unchanged.
            s6.b_2.d((gifDrawable.a.b as j6.g_2).a.d.asReadOnlyBuffer(), file)
            didSucceed = true
        } catch (e: IOException) {
            // 5 is Log.WARN, so the failure is logged only when warnings are enabled for this tag;
            // either way the method returns false.
            if (Log.isLoggable("GifEncoder", 5)) {
                Log.w("GifEncoder", "Failed to encode GIF drawable data", e)
            }
        }
        return didSucceed
    }

    override fun m(encodeOptions: w5.g_2): EncodeStrategy {
        return EncodeStrategy.SOURCE
    }

    override fun l(format: n1.r_2): k3.k_2 {
        // Every format is rejected, so callers must not ask this factory for a parser.
        throw IllegalStateException("This SubtitleParser.Factory doesn't support any formats.")
    }

    override fun h(input: n2.o_2): Long {
        return -1
    }

    override fun f(listener: l6.i) {
        // The listener is started as soon as it is added, not when a later lifecycle event
        // arrives.
        listener.onStart()
    }

    override fun e(listener: l6.i) {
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

    fun applyRotation(
        degrees: Float, cX: Float, cY: Float, context: BackClickListener
    ) {
        context.onBack(degrees, 0f)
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

    /**
     * True only for instances of the GalleryAdapter subclass.
     */
    val isInnerVariant: Boolean
        get() = this is GalleryAdapter
}
