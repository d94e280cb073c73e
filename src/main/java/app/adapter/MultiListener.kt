package app.adapter

import android.app.Application
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.os.Handler
import android.os.SystemClock
import android.view.MenuItem
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.g0_2
import androidx.lifecycle.MutableLiveData
import androidx.work.impl.m_2
import ao.b0_2
import c6.d0_2
import c6.t_2
import c6.u_2
import c6.z_2
import com.airbnb.lottie.network.FileExtension
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.github.mikephil.charting.charts.LineChart
import com.google.android.material.appbar.AppBarLayout
import com.selsavel.android.muslimandquranpro.BillingPurchaseListener
import com.selsavel.android.muslimandquranpro.MyApplication
import com.selsavel.android.muslimandquranpro.data.db.quran.QuranDatabase
import com.selsavel.android.muslimandquranpro.data.db.tasbeeh.TasbeehDatabase
import com.selsavel.android.muslimandquranpro.data.model.islamicPlaces.fourSquare.IslamicPlacesResponse
import com.selsavel.android.muslimandquranpro.data.model.prayer.AlarmSettings
import com.selsavel.android.muslimandquranpro.ui.home.AudioDownloadObserver
import com.selsavel.android.muslimandquranpro.ui.home.Home1Activity
import com.selsavel.android.muslimandquranpro.ui.home.Home2Activity
import com.selsavel.android.muslimandquranpro.ui.home.Home4Activity
import com.selsavel.android.muslimandquranpro.ui.home.CardsController as HomeAdapter2
import com.selsavel.android.muslimandquranpro.ui.home.HomeRefreshListener
import com.selsavel.android.muslimandquranpro.ui.islamicPlaces.DirectionsListener
import com.selsavel.android.muslimandquranpro.ui.prayer.PrayerAlarmCallback
import com.selsavel.android.muslimandquranpro.ui.prayer.PrayerSoundSettingFragment
import com.selsavel.android.muslimandquranpro.ui.calviVel.CalviVelStatsActivity
import com.selsavel.android.muslimandquranpro.ui.qibladirection.QiblaDirectionActivity
import com.selsavel.android.muslimandquranpro.ui.subscription.SubscriptionFragment
import com.selsavel.android.muslimandquranpro.widgets.dailyDuas.DailyDuasEnglishMediumAppWidgetProvider
import com.selsavel.android.muslimandquranpro.widgets.hadith.HadithEnglishMediumAppWidgetProvider
import com.selsavel.android.muslimandquranpro.widgets.quran.QuranDailyVerseSmallAppWidgetProvider
import com.selsavel.android.muslimandquranpro.widgets.ramadan.RamadanMediumAppWidgetProvider
import app.core.StateListener
import app.dao.welverex.CursorReader
import app.quran.ui2.ItemHolder
import app.subscription.PriceUpdateTask
import app.translation.ComponentHolder
import app.widget.billing.RamadanWidgetUpdateArgs
import app.widget.holder.HadithWidgetHolder
import ralbenix.FontClient
import ralbenix.FontService
import java.io.EOFException
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Objects
import l.e_2
import l.l_2
import m.c2_2
import m.v0_2
import m.w2_2
import n1.f0_2
import n2.o_2
import q7.d_2
import qa.h
import retrofit2.Callback
import retrofit2.Response

/**
 * One object serving many unrelated callbacks. Each override casts target to the type it needs, so
 * an instance must only be handed to callbacks that match the target it was built with. A mismatch
 * throws ClassCastException at call time, and kind picks the branch where a callback has more than
 * one.
 */
class MultiListener(
    @JvmField var target: Any?,
    @JvmField val kind: Int
) : u_2, h, BillingClientStateListener, HomeRefreshListener,
    DirectionsListener, PrayerAlarmCallback, PurchasesResponseListener, w2_2,
    d_2, StateListener, OnApplyWindowInsetsListener, c2_2, v0_2, Callback<Any>,
    ProductDetailsResponseListener {

    companion object {
        @JvmField
        var instance: MultiListener? = null

        @JvmStatic
        fun cacheFileName(str: String, fileExtension: FileExtension, isTemp: Boolean): String {
            val suffix: String
            if (isTemp) {
                suffix = ".temp" + fileExtension.extension
            } else {
                suffix = fileExtension.extension
            }

            // Stripping every non-word character keeps URLs and paths from adding separators or
            // other illegal characters to the file name.
            val sanitized = str.replace("\\W+".toRegex(), "")
            // The "lottie_cache_" prefix is 13 characters, so 13 + 242 caps every name at 255
            // characters. With a 5-character extension, the temp suffix is 10 characters and up to
            // 232 sanitized characters fit.
            val maxLength = 242 - suffix.length
            if (sanitized.length <= maxLength) {
                return "lottie_cache_$sanitized$suffix"
            }
            try {
                // Names too long to fit are replaced by their MD5 digest: 16 bytes, so 32 hex
                // characters. Equal inputs still map to the same file.
                val digest = MessageDigest.getInstance("MD5").digest(sanitized.toByteArray())
                val stringBuilder = StringBuilder()
                val length = digest.size
                var i = 0
                while (i < length) {
                    // Formatter treats a negative Byte as unsigned for %x, so every byte gives
                    // exactly two hex digits.
                    stringBuilder.append(java.lang.String.format("%02x", *arrayOf<Any?>(digest[i])))
                    i += 1
                }
                return "lottie_cache_" + stringBuilder.toString() + suffix

            } catch (e: NoSuchAlgorithmException) {
                // Without MD5, the name is truncated instead. Two long keys sharing the first
                // maxLength characters then map to the same file.
                return "lottie_cache_" + sanitized.substring(0, maxLength) + suffix

            }

        }

    }

    /**
     * The target depends on kind: 4, 22 and 23 build specific objects, 26 leaves target null, and
     * every other kind gets an empty map for putElement.
     */
    constructor(kind: Int) : this(null as Any?, kind) {
        when (this.kind) {
            4 -> {
                this.target = d0_2(7)
            }

            22 -> {
                this.target = q1.u_2(10)
            }

            23 -> {
                FontClient.retrofit
                this.target = FontClient.retrofit.create(
                    FontService::class.java
                ) as FontService
            }

            26 -> {
            }


            else -> {
                this.target = LinkedHashMap<Any?, Any?>()
            }
        }
    }

    /**
     * Always kind 2. Which target is built depends on the platform level, so callers must not
     * assume its type.
     */
    constructor(view: View) : this(null as Any?, 2) {
        if (Build.VERSION.SDK_INT >= 30) {
            val controller = g0_2(view, 1)
            controller.f = view
            target = controller
        } else {
            target = ComponentHolder(view, 1)
        }
    }

    constructor(application: Application, kind: Int) : this(null as Any?, kind) {
        when (this.kind) {
            // Kind 13 holds the tasbeeh history DAO. Any other kind holds the Quran DAO and
            // registers a CursorReader on the "VerseNote" table.
            13 -> {
                target = TasbeehDatabase.getInstance(application)
                    .getTasbeehHistoryDao()
            }

            else -> {
                val dao: ItemHolder = QuranDatabase.getInstance(application).getPrimaryDao()
                target = dao
                (dao.primary as androidx.room.RoomDatabase)
                    .h().b(
                        arrayOf<String>(
                            "VerseNote"
                        ), true, CursorReader(
                            17
                        )
                    )
            }
        }
    }

    override fun a(): Any {
        val context = ((target as kd.n_2).b as kd.i).b as Context
        return com.google.android.play.core.assetpacks.l0_2(context)
    }

    override fun b(state: Int) {
    }

    override fun onPolylineParsed(list: ArrayList<*>) {
        list.size
    }

    override fun onLabelChanged(i: Int, str: String) {
        val fragment = target as PrayerSoundSettingFragment
        // The current sound is stopped before the newly chosen one starts, so two previews never
        // play at once.
        fragment.stopPlayback(false)
        fragment.playSound(i, str, false)
    }

    override fun e(multiFactory: z_2): t_2 =
        c6.c_2(target as d0_2, 1)

    override fun onCancel() {
        val fragment = target as PrayerSoundSettingFragment
        fragment.stopPlayback(true)
    }

    override fun refresh() {
        when (kind) {
            8 -> {
                val activity = target as Home1Activity
                Home1Activity.initialValue
                activity.scheduleNextPrayerCheck()
            }

            else -> {
                val activity = target as Home2Activity
                Home2Activity.initialValue
                activity.scheduleNextPrayerCheck()
            }
        }
    }

    override fun h(position: Int, offset: Float) {
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val appBar = target as AppBarLayout
        // Insets are kept only while the app bar fits system windows. Otherwise the stored value
        // is cleared to null.
        val insetsOrNull = if (appBar.fitsSystemWindows) insets else null
        // Comparing first avoids a relayout when the same insets arrive again.
        if (!Objects.equals(appBar.g, insetsOrNull)) {
            appBar.g = insetsOrNull
            appBar.setWillNotDraw(!(appBar.x != null && appBar.topInset > 0))
            appBar.requestLayout()
        }
        // The insets are returned unchanged, so children still receive them.
        return insets
    }

    override fun onStepsParsed(list: ArrayList<*>) {
    }

    override fun onDistanceParsed(str: String) {
        val observer = target as AudioDownloadObserver
        val adapter: HomeAdapter2 = (observer.target as Home4Activity).homeAdapter
        adapter.distanceText = str
        adapter.notifyItemChanged(adapter.itemTypes.indexOf(9))
    }

    override fun onStart() {
        val activity = target as QiblaDirectionActivity
        activity.dismissLocationDialog()
        // Request code 1004 must match the one the activity checks in its permission result
        // callback.
        androidx.core.app.ActivityCompat.requestPermissions(
            activity,
            arrayOf("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"),
            1004
        )
    }

    /**
     * Cancels only messages posted with this menu as the token, which is the token r() uses when
     * it posts.
     */
    override fun m(menu: l_2?, item: MenuItem?) {
        (target as l.f_2).f.removeCallbacksAndMessages(menu)
    }

    override fun onPause() {
        (target as QiblaDirectionActivity).dismissLocationDialog()

    }

    override fun onStop() {
        (target as QiblaDirectionActivity).locationHelper.requestLocation()
    }

    override fun onBillingServiceDisconnected() {
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // 0 is the billing OK response code. On any other code, or a null client, purchases are
        // not queried.
        if (billingResult.getResponseCode() == 0) {
            val app = target as MyApplication
            MyApplication.initialValue
            val billingClient: BillingClient? =
                app.billingClient
            billingClient?.queryPurchasesAsync(
                com.google.android.gms.internal.ads.c_2.h(
                    "inapp"
                ), BillingPurchaseListener(app, 0)
            )

        }
    }

    override fun onProductDetailsResponse(result: BillingResult, list: MutableList<ProductDetails>?) {
        val fragment = target as SubscriptionFragment
        // Only the first product is used. A null or empty list leaves the fragment unchanged.
        if (list != null && list.size > 0) {
            fragment.selectedProduct = list[0]

            // The price update is posted to the UI thread because it touches views.
            fragment.activity!!.runOnUiThread(PriceUpdateTask(this, 0))
        }
    }

    override fun onQueryPurchasesResponse(result: BillingResult, list: List<Purchase>) {
        when (kind) {
            12 -> {
                // In every branch, a widget is refreshed only when at least one purchase came
                // back.
                if (list.isEmpty()) return
                val args = target as HadithWidgetHolder
                DailyDuasEnglishMediumAppWidgetProvider.updateWidget(
                    args.provider as DailyDuasEnglishMediumAppWidgetProvider,
                    args.context as Context,
                    args.appWidgetManager as AppWidgetManager,
                    args.widgetId
                )

            }

            14 -> {

                if (list.isEmpty()) return
                val args = target as HadithWidgetHolder
                HadithEnglishMediumAppWidgetProvider.updateWidget(
                    args.provider as HadithEnglishMediumAppWidgetProvider,
                    args.context as Context,
                    args.appWidgetManager as AppWidgetManager,
                    args.widgetId
                )

            }

            24 -> {
                if (list.isEmpty()) return
                val args = target as RamadanWidgetUpdateArgs
                QuranDailyVerseSmallAppWidgetProvider.updateWidget(
                    args.provider as QuranDailyVerseSmallAppWidgetProvider,
                    args.context as Context,
                    args.appWidgetManager as AppWidgetManager,
                    args.widgetId
                )

            }

            else -> {
                if (list.isEmpty()) return
                val args = target as RamadanWidgetUpdateArgs
                RamadanMediumAppWidgetProvider.updateWidget(
                    args.provider as RamadanMediumAppWidgetProvider,
                    args.context as Context,
                    args.appWidgetManager as AppWidgetManager,
                    args.widgetId
                )

            }
        }
    }

    override fun onFailure(call: retrofit2.Call<Any>, t: Throwable) {
        // A cancelled call posts nothing, so observers do not see a null caused by cancellation.
        if (!call.isCanceled) {
            (this.target as MutableLiveData<Any?>).postValue(null)
        }
    }

    override fun q(dataSet: p7.i, chart: LineChart): Float {
        return ((this.target as CalviVelStatsActivity).binding.lineChart as LineChart).axisLeft.C
    }

    override fun r(menu: l_2?, item: l.n_2?) {
        val popup = target as l.f_2
        val handler: Handler = popup.f
        // Any earlier pending submenu action is dropped before a new one is scheduled.
        handler.removeCallbacksAndMessages(null)
        val items = popup.h
        var index = -1
        for (i in 0 until items.size) {
            if (menu === (items[i] as e_2).b) {
                index = i
                break
            }
        }
        // A menu that is not among the popup's items schedules nothing.
        if (index == -1) {
            return
        }

        val next: e_2? =
            if (index + 1 < items.size) items[index + 1] as e_2 else null
        // Posted 200 ms ahead with the menu as token, so m() can still cancel it for that menu.
        handler.postAtTime(
            l.d_2(this, next, item, menu),
            menu,
            SystemClock.uptimeMillis() + 200
        )

    }

    override fun s(position: Int) {}

    override fun onResponse(
        call: retrofit2.Call<Any>,
        response: Response<Any>
    ) {
        val liveData = this.target as MutableLiveData<Any?>
        if (response.isSuccessful) {
            liveData.postValue(response.body() as IslamicPlacesResponse)
            return
        }
        // Unsuccessful responses post null, so observers always get a value.
        liveData.postValue(null)

    }

    fun findCachedFile(str: String): File? {
        // Looks up JSON, then ZIP, then GZIP. Only final names are checked, so temp files being
        // written are never returned.
        val jsonFile =
            File(
                getNetworkCacheDir(),
                cacheFileName(str, FileExtension.JSON, false)
            )
        if (jsonFile.exists()) {
            return jsonFile
        }
        val zipFile =
            File(
                getNetworkCacheDir(),
                cacheFileName(str, FileExtension.ZIP, false)
            )
        if (zipFile.exists()) {
            return zipFile
        }
        val gzipFile =
            File(
                getNetworkCacheDir(),
                cacheFileName(str, FileExtension.GZIP, false)
            )
        if (gzipFile.exists()) {
            return gzipFile
        }
        return null

    }

    fun getNetworkCacheDir(): File {
        val cacheDir = File(
            (this.target as m_2).a.cacheDir,
            "lottie_network_cache"
        )
        // A plain file with the directory's name is deleted so the directory can be created.
        if (cacheDir.isFile()) {
            cacheDir.delete()
        }
        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }
        return cacheDir
    }


    /**
     * Peeks over leading ID3 tags. Only the first tag is parsed into metadata; later ones are
     * skipped. On return, the peek position sits right after all whole tags found, and nothing is
     * consumed.
     */
    fun peekId3Metadata(
        input: o_2,
        predicate: b3.g_2,
        searchLimit: Int
    ): f0_2? {
        val buffer = this.target as q1.u_2
        var metadata: f0_2? = null
        var peekedId3Bytes = 0
        while (true) {
            var i = 0
            while (true) {
                // A 10-byte window slides one byte per step. Bytes 10..18 are moved to 0..8 each
                // time the offset wraps, so the window stays contiguous.
                val headerOffset = i % 10
                val headerEnd = headerOffset + 10
                if (headerOffset == 0 && i != 0) {
                    val data = buffer.a
                    System.arraycopy(data, 10, data, 0, 9)
                }
                // The first step peeks a full 10-byte header. Later steps add just the next byte.
                val peekLength =
                    if (i == 0) 10 else 1
                try {
                    input.peekFully(buffer.a, headerEnd - peekLength, peekLength)
                } catch (e: EOFException) {
                    // Hitting EOF keeps the metadata found so far and rewinds to just after the
                    // counted tags.
                    input.resetPeekPosition()
                    input.advancePeekPosition(peekedId3Bytes)
                    return metadata
                }

                buffer.M(headerOffset)
                buffer.L(headerEnd)
                if (buffer.a() < 3) {
                    throw IndexOutOfBoundsException("position=" + buffer.b + ", limit=" + buffer.c)
                }

                val tagIdentifier: Int = buffer.C()

                // Rewinds the 3 identifier bytes so the header copy below starts at the tag.
                buffer.b -= 3
                val startPosition = buffer.b

                // 4801587 is "ID3" read as a 24-bit big-endian value
                if (tagIdentifier == 4801587) {
                    // Skips the rest of the 6 bytes before the 4-byte size field.
                    buffer.N(6)
                    val id3TagSize: Int = buffer.y()
                    // The size excludes the 10-byte header. A size of 100 means 110 bytes in all.
                    val tagEndPosition = id3TagSize + 10
                    if (metadata == null) {
                        val headerData =
                            ByteArray(
                                tagEndPosition
                            )
                        System.arraycopy(buffer.a, startPosition, headerData, 0, 10)
                        input.peekFully(headerData, 10, id3TagSize)
                        metadata = b3.i(predicate).u(tagEndPosition, headerData)
                    } else {
                        input.advancePeekPosition(id3TagSize)
                    }
                    peekedId3Bytes += tagEndPosition
                    break
                }
                // Sliding continues only while this check returns -1, for at most searchLimit
                // steps. A searchLimit of 0 stops at the first non-ID3 header.
                if (n2.b_2.i(buffer.i()) == -1) {
                    if (i == 0) {
                        // Called once, on the first miss, before the window can move past the
                        // first 10 bytes.
                        buffer.c(20)
                    }
                    if (++i <= searchLimit) {
                        continue
                    }
                }
                input.resetPeekPosition()
                input.advancePeekPosition(peekedId3Bytes)
                return metadata
            }
        }
    }

    fun putElement(key: String, element: b0_2): ao.l_2? {
        return (target as LinkedHashMap<String, Any?>).put(key, element) as ao.l_2?
    }

    @Throws(IOException::class)
    fun writeCacheFile(str: String, inputStream: InputStream, fileExtension: FileExtension): File {
        // Data goes to the temp name, so findCachedFile never returns a partial file. The returned
        // file still has the temp name.
        val cacheFileName = cacheFileName(str, fileExtension, true)
        val cachedFile = File(getNetworkCacheDir(), cacheFileName)
        try {
            val outputStream: OutputStream = FileOutputStream(cachedFile)
            try {
                val buffer = ByteArray(1024)
                while (true) {
                    val read = inputStream.read(buffer)
                    if (read == -1) break
                    outputStream.write(buffer, 0, read)
                }
                outputStream.flush()
            } finally {
                outputStream.close()
            }
        } finally {
            inputStream.close()
        }

        return cachedFile
    }

    override fun onSoundSelected(position: Int) {
        val fragment = target as PrayerSoundSettingFragment
        // Only the list entry for the current prayer changes, either its pre-sound or its alarm
        // sound.
        if (fragment.isPreSetting) {
            (fragment.prayerSettingsList[fragment.prayerIndex] as AlarmSettings).setPreSoundSelection(position)
        } else {
            (fragment.prayerSettingsList[fragment.prayerIndex] as AlarmSettings).setAlarmSoundSelection(position)
        }
        val editor: SharedPreferences.Editor =
            fragment.activity.getSharedPreferences("Muslim&QuranProData", 0).edit()
        val settings = fragment.prayerSettingsList
        // The whole settings list is saved as one JSON string. apply() writes it asynchronously.
        editor.putString("prayer_alarm_settings", com.google.gson.Gson().toJson(settings))
        editor.apply()
        val context = fragment.requireContext()
        com.bumptech.glide.f_2.U(context)
        com.bumptech.glide.f_2.W(context)
        fragment.preSoundAdapter.setSelectedIndex(position)
        // Clearing the other list to -1 leaves exactly one highlighted selection.
        fragment.alarmSoundAdapter.setSelectedIndex(-1)
    }

}
