package media

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import android.view.MotionEvent
import com.selsavel.android.muslimandquranpro.sticker.StickerTouchListener
import com.selsavel.android.muslimandquranpro.sticker.StickerView

/**
 * The sticker view's scale handle (onTouchDown/Move/Up), a purchases listener that ignores updates
 * and a continuation that yields true. The libraries' roles merged in under this name (codec
 * adapter, tab indicator, asset-pack executor, model loader, SQLite helper factory, data source)
 * stay out: the served libraries hold their own and nothing in the app asks for them.
 */
open class ViewAdapter(val kind: Int) : StickerTouchListener, PurchasesUpdatedListener, SuccessContinuation<Void?, Boolean> {
    /**
     * Ignores the Void result and always yields an already completed task holding true.
     */
    override fun then(obj: Void?): Task<Boolean> {
        return Tasks.forResult(true)
    }


    override fun onPurchasesUpdated(billingResult: BillingResult, list: MutableList<Purchase>?) {
    }

    private fun onPurchaseFailed(billingResult: BillingResult, list: List<*>) {
    }

    private fun onPurchaseCancelled(billingResult: BillingResult, list: List<*>) {
    }

    private fun onPurchasePending(billingResult: BillingResult, list: List<*>) {
    }

    private fun onPurchaseRestored(billingResult: BillingResult, list: List<*>) {
    }

    private fun onPurchaseConsumed(billingResult: BillingResult, list: List<*>) {
    }

    private fun onPurchaseAcknowledged(billingResult: BillingResult, list: List<*>) {
    }

    private fun onPurchaseVerified(billingResult: BillingResult, list: List<*>) {
    }

    override fun onTouchUp(stickerView: StickerView?, motionEvent: MotionEvent?) {
    }


    override fun onTouchDown(stickerView: StickerView?, motionEvent: MotionEvent?) {
        if (stickerView!!.getOnStickerOperationListener() != null) {
            val onStickerOperationListener = stickerView.getOnStickerOperationListener()
            val currentSticker = stickerView.getCurrentSticker()
            // The listener is told nothing here, but a selected sticker is needed
            onStickerOperationListener as StickerView.OnStickerOperationListener
            currentSticker!!
        }
    }

    override fun onTouchMove(stickerView: StickerView?, motionEvent: MotionEvent?) {
        val currentSticker = stickerView!!.activeSticker
        val currentMatrix = stickerView.currentMatrix
        if (currentSticker != null) {
            val dst = stickerView.midPoint
            val distance =
                StickerView.distance(dst.x, dst.y, motionEvent!!.getX(), motionEvent!!.getY())
            // Resets to the gesture's starting matrix so scales do not compound across move
            // events.
            currentMatrix.set(stickerView.initialMatrix)
            val dstmid = stickerView.midPoint
            // Scale is the current finger distance from the midpoint over initialDistance, e.g.
            // 150 over 100 gives 1.5.
            currentMatrix.postScale(
                distance / stickerView.initialDistance,
                distance / stickerView.initialDistance,
                dstmid.x,
                dstmid.y
            )
            currentSticker!!.matrix.set(currentMatrix)
        }
    }

}
