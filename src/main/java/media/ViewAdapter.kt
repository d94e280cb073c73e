package media

import android.content.Context
import android.graphics.Canvas
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.media.MediaCodec
import android.media.MediaCrypto
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMetadataRetriever
import android.os.Build
import android.os.ParcelFileDescriptor
import android.os.SystemClock
import android.os.Trace
import android.view.MotionEvent
import android.view.Surface
import android.view.View
import androidx.core.view.c0_2
import app.adapter.ActivityClickListener
import app.bridge.ApplicationHolder
import app.prayer.state.CollectionUtils
import app.quran.ui2.QuranFragmentBinding
import callback.Callback
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.tabs.TabLayout
import com.google.android.play.core.assetpacks.a2_2
import com.selsavel.android.muslimandquranpro.sticker.StickerTouchListener
import com.selsavel.android.muslimandquranpro.sticker.StickerView
import events.CalendarEventCallback
import gallery.GalleryAdapter
import helper.AdStateListener
import helper.Helper
import helper.HelperCallback
import helper.HelperConfig
import helperimpl.DefaultHelper
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.NoSuchElementException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import loading.Loadable
import mediacodec.AnimationEndListener2
import mediacodec.BackClickListener
import mediacodec.ClickListener2
import model.AssetLoader
import model.AssetRequest
import model.PrayerDataSource
import options.ColorListener
import provider.FontItemAdapter
import rollout.AnimationEndListener
import tabs.ClickListener
import timing.LoadTimer
import util.ActivityStartAnimator

/**
 * kind is read only by get(); every other method behaves the same for all kinds.
 */
open class ViewAdapter(val kind: Int) : c0_2, ClickListener2, ColorListener, Callback, StickerTouchListener, PrayerDataSource, PurchasesUpdatedListener, FontItemAdapter, CalendarEventCallback, AdStateListener, SuccessContinuation<Void?, Boolean>, Loadable, AnimationEndListener, GalleryAdapter {
    companion object {

    /**
     * A null view gives an empty RectF. When layout.E is false and the view is a ClickListener,
     * bounds come from its content size instead of its edges.
     */
    fun getViewBounds(layout : TabLayout, view: View?): RectF {
            if (view == null) {
                return RectF()
            }
            if (!layout.E && view is ClickListener) {
                val contentWidth = view.contentWidth
                val contentHeight = view.contentHeight
                val dp = ActivityStartAnimator.dp(view.context, 24).toInt()
                // The content is at least 24dp wide and centred in the tab
                val width = if (contentWidth < dp) dp else contentWidth
                // Integer division rounds down, e.g. left 10 and right 31 give a centre of 20.
                val centerX = (view.right + view.left) / 2
                val centerY = (view.bottom + view.top) / 2
                val halfWidth = width / 2
                // Top sits half the content height above the vertical centre.
                val top = centerY - contentHeight / 2
                val bottom = centerX / 2 + centerY
                return RectF((centerX - halfWidth).toFloat(), top.toFloat(), (halfWidth + centerX).toFloat(), bottom.toFloat())
            }
            // Otherwise the view's own edges are used, relative to its parent.
            return RectF(view.left.toFloat(), view.top.toFloat(), view.right.toFloat(), view.bottom.toFloat())
        }

    /**
     * A null codecName throws NullPointerException, and createByCodecName throws IOException if
     * the codec cannot be created. The trace section covers only the creation call.
     */
    @Throws(IOException::class)
        fun createCodec(binding: QuranFragmentBinding): MediaCodec {
            val codecName = (binding.container as AnimationEndListener2).codecName
            Trace.beginSection("createCodec:" + codecName)
            val codec = MediaCodec.createByCodecName(codecName!!)
            Trace.endSection()
            return codec
        }

    /**
     * A malformed URL or a failed connect() surfaces here as IOException, because the connection
     * is opened before returning.
     */
    @Throws(IOException::class)
        fun openConnection2(str: String): ActivityClickListener {
            val httpURLConnection = URL(str).openConnection() as HttpURLConnection
            httpURLConnection.requestMethod = "GET"
            httpURLConnection.connect()
            return ActivityClickListener(httpURLConnection)
        }

    }
    /**
     * Ignores the Void result and always yields an already completed task holding true.
     */
    override fun then(obj: Void?): Task<Boolean> {
        return Tasks.forResult(true)
    }

    /**
     * Kind 8 gets a u_2. Any other kind gets a new single-thread executor on every call.
     */
    override fun get(): Any {
        when (this.kind) {
            8 -> return com.google.android.play.core.assetpacks.u_2()
            else -> {
                val service: ExecutorService = Executors.newSingleThreadExecutor(a2_2(1))
                CollectionUtils.checkNotNull(service)
                return service
            }
        }
    }

    override fun getCacheKey(): String? {
        return null
    }

    override fun adjustTime(j: Long): Long {
        return j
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

    override fun onSeekRequested(
        timeUs: Long,
        reason: String?
    ) {
    }

    /**
     * context must be a ParcelFileDescriptor, or the cast throws. A null extractor throws
     * NullPointerException.
     */
    @Throws(IOException::class)
    override fun setDataSource(mediaExtractor: MediaExtractor?, context: Any?) {
        mediaExtractor!!.setDataSource((context as ParcelFileDescriptor).fileDescriptor)
    }

    /**
     * Same contract as setDataSource, but for metadata retrieval.
     */
    override fun setRetrieverSource(retriever: MediaMetadataRetriever?, context: Any?) {
        retriever!!.setDataSource((context as ParcelFileDescriptor).fileDescriptor)
    }

    override fun buildModelLoader(assetRequest: AssetRequest?): AssetLoader {
        // assetRequest must not be null. The loader reads ClickListener models as InputStreams.
        return model.QuranCallback(assetRequest!!.loaderFor(model.ClickListener::class.java, InputStream::class.java), 1)
    }

    override fun createHelper(config: HelperConfig?): Helper {
        // config must not be null. Each field is cast to a nullable type, so null passes but a
        // wrong type throws ClassCastException.
        return DefaultHelper(
            config!!.context as Context?,
            config.name as String?,
            config.callback as HelperCallback?,
            config.primaryFlag,
            config.secondaryFlag
        )
    }

    override fun release() {
    }

    override fun setFlag(z: Boolean): ColorListener? {
        return this
    }

    /**
     * Position and size are not known here, so callers always get NoSuchElementException.
     */
    override fun getPosition(): Long = throw NoSuchElementException()

    override fun getSize(): Long = throw NoSuchElementException()

    override fun cancelLoad() {
    }

    override fun setLoadPriority(i : Int): ColorListener? {
        return this
    }
    override fun load() {

        // The outer lock makes the whole check-and-set atomic, so two threads cannot both pass the
        // loaded check and store different times.
        synchronized(LoadTimer.lock) {
            val monitor = LoadTimer.monitor
            synchronized(monitor) {
                // Only the first load records a time; later calls return here.
                if (LoadTimer.loaded) return
            }

            // Read outside monitor but still under LoadTimer.lock.
            val load_start = LoadTimer.currentTime()

            synchronized(monitor) {
                SystemClock.elapsedRealtime()

                LoadTimer.loadTime = load_start
                LoadTimer.loaded = true
            }
        }
    }

    override fun destroy() {
    }

    override fun next(): Boolean {
        return false
    }

    override fun draw(d: Canvas?): Boolean {
        return true
    }

    override fun onTouchDown(stickerView: StickerView?, motionEvent: MotionEvent?) {
        if (stickerView!!.getOnStickerOperationListener() != null) {
            val onStickerOperationListener = stickerView.getOnStickerOperationListener()
            val currentSticker = stickerView.getCurrentSticker()
            // The listener is handled as an ApplicationHolder, which needs a selected sticker
            onStickerOperationListener as ApplicationHolder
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

    /**
     * Only the left and right edges move, each interpolated by f between the two views' bounds.
     * Top and bottom keep the drawable's current values.
     */
    fun interpolateBounds(layout: TabLayout, view1: View?, view2: View?, f: Float, drawable: Drawable) {
        val viewBounds1 = getViewBounds(layout, view1)
        val viewBounds2 = getViewBounds(layout, view2)
        drawable.setBounds(
            animation.ActivityClickListener.lerp(f, viewBounds1.left.toInt(), viewBounds2.left.toInt()),
            drawable.getBounds().top,
            animation.ActivityClickListener.lerp(f, viewBounds1.right.toInt(), viewBounds2.right.toInt()),
            drawable.getBounds().bottom
        )
    }

    override fun reset() {
    }

    override fun setUseCache(z: Boolean): ColorListener? {
        return this
    }

    override fun onScrollLimit(i: Int, `val`: Int, verses: Int, i2: Boolean) {
    }

    override fun onScrollProgress(i: Int, i1: Int, i2: Int, i3: Int) {
    }

    @Throws(IOException::class)
    override fun configureCodec(binding: QuranFragmentBinding): mediacodec.CalendarEventCallback {
        var codec: MediaCodec? = null
        try {
            codec = Companion.createCodec(binding)
            Trace.beginSection("configureCodec")
            // A null surface means decoded output goes to buffers rather than a Surface.
            val decoderSurface = binding.recyclerView as Surface?
            // Flag 8 is only used without an output surface on API 35 and later
            val configFlags = when {
                decoderSurface == null && (binding.container as AnimationEndListener2).lowLatency && Build.VERSION.SDK_INT >= 35 ->
                    8
                else -> 0
            }
            codec.configure(binding.searchLayout as MediaFormat?, decoderSurface, binding.topButton as MediaCrypto?, configFlags)
            Trace.endSection()
            Trace.beginSection("startCodec")
            codec.start()
            Trace.endSection()
            // On success, the returned wrapper holds the started codec and this method no longer
            // releases it.
            return BackClickListener(codec, binding.components as mediacodec.ClickListener?)
        }
        catch (e: IOException) {
            codec?.release()
            throw e
        }
        catch (e: RuntimeException) {
            codec?.release()
            throw e
        }
    }

}
