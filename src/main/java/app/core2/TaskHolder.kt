package app.core2

import actionmode.ActionHandle
import android.content.Context
import android.net.Uri
import android.util.Log
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.Menu
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.a1_2
import androidx.core.view.p0_2
import androidx.recyclerview.widget.RecyclerView
import androidx.room.a0_2
import appcompat.AppCompatDelegateImpl
import appcompat.FadeOutListener
import cache.CacheRequest
import cct.CctDestination
import collection.LookupMap
import com.google.android.gms.internal.play_billing.zzay
import com.google.android.gms.internal.play_billing.zzb
import com.google.android.gms.internal.play_billing.zzga
import com.google.android.gms.internal.play_billing.zzge
import com.google.android.gms.internal.play_billing.zzgt
import com.google.android.gms.internal.play_billing.zzgu
import com.google.android.gms.internal.play_billing.zzhe
import com.google.common.collect.ImmutableList
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.data.db.moodSupplication.MoodSupplicationDatabase
import common.EntityAdapter
import app.bridge.ViewFinder
import dash.AdaptationSet
import dash.DashManifest
import dash.DashManifestParser
import dash.Period
import dash.Representation
import databinding.CategoriesBinding
import datasource.DataSource
import datasource.DataSourceFactory
import datasource.DataSourceInputStream
import datasource.DefaultDataSource
import encoding.Encoding
import graphics.Insets
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.Collections
import java.util.LinkedList
import loader.AssetPackStateListener
import menu.MenuBuilder
import menu.MenuWrapper
import metadata.EventMessage
import offline.SortKey
import scroll.ScrollProgressListener
import selection.NameSelectionListener
import taskexecutor.DefaultTaskExecutor
import taskexecutor.TaskExecutor
import transport.TransportRuntime

/**
 * What value and value2 hold depends on type, which each constructor sets. Methods cast both to
 * what one constructor stored, so calling a method on another kind throws ClassCastException.
 */
class TaskHolder(
    val type: Int,
    var value: Any?,
    val value2: Any?
) : DataSourceFactory,
    NameSelectionListener,
    AssetPackStateListener {
    constructor(processor: androidx.work.impl.d_2, workTaskExecutor: TaskExecutor) : this(
        type = 2,
        value = processor,
        value2 = workTaskExecutor
    )

    constructor(database: MoodSupplicationDatabase) : this(
        type = 0,
        value = database,
        value2 = EntityAdapter(5)
    )

    constructor(context: Context) : this(
        type = 10,
        value2 = ScrollProgressListener(5),
        value = context.applicationContext
    )

    constructor(items: List<*>, indices: IntArray) : this(
        type = 9,
        value = ImmutableList.n(items),
        value2 = indices
    )

    /**
     * createBillingClient catches every Throwable, so this constructor does not fail when
     * transport setup fails.
     */
    constructor(context: Context, billingContext: zzgu) : this(
        type = 8,
        value = billingContext,
        value2 = createBillingClient(context)
    )

    constructor() : this(ByteArrayOutputStream(512))

    /**
     * The data stream writes into this same buffer, which is how encode reads its output back.
     */
    private constructor(stream: ByteArrayOutputStream) : this(
        type = 12,
        value = stream,
        value2 = DataOutputStream(stream)
    )

    constructor(delegate: AppCompatDelegateImpl, callbackWrapper: CategoriesBinding) : this(
        type = 6,
        value = callbackWrapper,
        value2 = delegate
    )

    fun stopWork(
        workSpecId: androidx.work.impl.j_2,
        stopReason: Int
    ) {
        val backgroundExecutor = value2 as TaskExecutor
        // The stop runs on the task executor's thread, not the caller's. value2 must be a
        // DefaultTaskExecutor.
        val stopRunnable = androidx.work.impl.utils.j_2(
            value as androidx.work.impl.d_2,
            workSpecId,
            false,
            stopReason
        )
        (backgroundExecutor as DefaultTaskExecutor).executor.execute(stopRunnable)
    }

    override fun createDataSource(): DataSource {
        return DefaultDataSource(
            value as Context,
            (value2 as ScrollProgressListener).createDataSource()
        )
    }

    @Throws(IOException::class)
    override fun parse(
        uri: Uri,
        inputStream: DataSourceInputStream
    ): Any {
        val manifest = (value as DashManifestParser).parse(
            uri,
            inputStream
        ) as DashManifest

        // With no keys, the parsed manifest is returned unchanged.
        val filter = value2 as List<SortKey>?
        if (filter.isNullOrEmpty()) {
            return manifest
        }

        // Keys are sorted; the trailing empty key ends the last group.
        val keys = LinkedList(filter)
        Collections.sort(keys)
        // It is added after the sort so it always stays last. The loops stop on it instead of
        // polling an empty queue, where poll returns null.
        keys.add(SortKey())

        val periods = ArrayList<Period>()
        var varIndex = 0
        var varDurationOffsetMs = 0L
        while (varIndex < manifest.periods.size) {
            // A period with no key is dropped. Its duration feeds the offset that later starts and
            // the total are reduced by.
            if (keys.peek().periodIndex == varIndex) {
                val originalPeriod = manifest.getPeriod(varIndex)
                val adaptationSets = originalPeriod.adaptationSets
                var key = keys.poll()
                val periodIndex = key.periodIndex
                val newAdaptationSets = ArrayList<AdaptationSet>()

                do {
                    val adaptationSetIndex = key.groupIndex
                    val varOriginalAdaptationSet = adaptationSets[adaptationSetIndex]
                    val representations = varOriginalAdaptationSet.representations
                    val newRepresentations = ArrayList<Representation>()

                    // This collects consecutive keys of one group. It ends on the first key of
                    // another group, another period or the sentinel.
                    do {
                        val representationIndex = key.streamIndex
                        newRepresentations.add(representations[representationIndex])
                        key = keys.poll()
                    } while (key.periodIndex == periodIndex && key.groupIndex == adaptationSetIndex)

                    newAdaptationSets.add(
                        AdaptationSet(
                            varOriginalAdaptationSet.id,
                            varOriginalAdaptationSet.type,
                            newRepresentations,
                            varOriginalAdaptationSet.accessibilityDescriptors,
                            varOriginalAdaptationSet.essentialProperties,
                            varOriginalAdaptationSet.supplementalProperties
                        )
                    )
                } while (key.periodIndex == periodIndex)

                // The key that ended this period was already polled, but it belongs to a later
                // period or is the sentinel. It goes back so the next peek sees it.
                keys.addFirst(key)

                // Keep periods 0 and 2 of 10000, 5000 and 5000 ms, and period 2 starts at 15000 -
                // 5000 = 10000.
                val varNewPeriod = Period(
                    originalPeriod.id,
                    originalPeriod.startMs - varDurationOffsetMs,
                    newAdaptationSets,
                    originalPeriod.eventStreams
                )
                periods.add(varNewPeriod)
            } else {
                val varPeriodDurationMs =
                    manifest.getPeriodDurationMs(varIndex)
                // A period of unknown length adds nothing to the offset.
                if (varPeriodDurationMs != TIME_UNSET)
                    varDurationOffsetMs += varPeriodDurationMs
            }
            varIndex++
        }

        var duration: Long = manifest.durationMs
        // The total shrinks by the same dropped time, so 20000 - 5000 = 15000 in the example
        // above. An unknown total is left as it is.
        if (duration != TIME_UNSET)
            duration -= varDurationOffsetMs

        return DashManifest(
            manifest.availabilityStartTimeMs,
            duration,
            manifest.minBufferTimeMs,
            manifest.dynamic,
            manifest.minUpdatePeriodMs,
            manifest.timeShiftBufferDepthMs,
            manifest.suggestedPresentationDelayMs,
            manifest.publishTimeMs,
            manifest.programInformation,
            manifest.utcTiming,
            manifest.serviceDescription,
            manifest.location,
            periods
        )
    }

    fun createMarkerFile() {
        val sessionId = value as String
        try {
            // createNewFile returns false for an existing file, and that is not treated as an
            // error. An IOException is logged and not rethrown.
            File(
                (value2 as CacheRequest).directory as File,
                sessionId
            ).createNewFile()
        } catch (e: IOException) {
            Log.e(
                "FirebaseCrashlytics",
                "Error creating marker: $sessionId",
                e
            )
        }
    }

    fun onShowPress(actionMode: ActionHandle) {
        val variableName = value as CategoriesBinding
        (variableName.callback as ActionMode.Callback).onDestroyActionMode(variableName.wrapActionMode(actionMode))

        // The callback sees the destroy before the popup, the fade and actionMode are dealt with.
        // actionMode is cleared before onActionModeEnded.
        val activity = value2 as AppCompatDelegateImpl
        if (activity.actionModePopup != null) {
            activity.window.decorView.removeCallbacks(activity.showActionModePopup)
        }
        if (activity.actionModeView != null) {
            var varAlpha = activity.fadeAnim
            if (varAlpha != null) {
                varAlpha.b()
            }
            val viewAnimation = a1_2.a(
                activity.actionModeView
            )
            viewAnimation.a(0f)
            activity.fadeAnim = viewAnimation
            viewAnimation.d(
                FadeOutListener(
                    this,
                    2
                )
            )
        }

        activity.actionMode = null

        val varListener = activity.subDecor
        val varInsetListener = a1_2.a
        p0_2.c(
            varListener
        )
        activity.onActionModeEnded()
    }

    fun prepareActionMode(actionMode: ActionHandle, menu: Menu): Boolean {
        val appCompatDelegate = value2 as AppCompatDelegateImpl
        val context = appCompatDelegate.subDecor
        val varInsetListener = a1_2.a
        p0_2.c(
            context
        )

        val variableName = value as CategoriesBinding
        val callback = variableName.callback as ActionMode.Callback
        val wrappedActionMode =
            variableName.wrapActionMode(actionMode)
        val dow = variableName.menus
        val extraMenuCallback =
            dow as LookupMap<Menu, Menu>
        // Wrappers are cached per framework Menu, so repeated prepares reuse one MenuWrapper. A
        // menu not yet cached must be a MenuBuilder.
        var wrappedMenu = extraMenuCallback.get(menu)

        if (wrappedMenu == null) {
            wrappedMenu = MenuWrapper(
                variableName.context as Context,
                menu as MenuBuilder
            )
            extraMenuCallback.put(menu, wrappedMenu)
        }

        return callback.onPrepareActionMode(
            wrappedActionMode,
            wrappedMenu
        )
    }

    fun logEvent(value: zzga?) {
        val typeName = "BillingLogger"
        // A null event is ignored. Every failure below is logged under BillingLogger and never
        // reaches the caller.
        if (value == null) {
            return
        }
        try {
            val zzhdBuilder = zzhe.zzy()
            zzhdBuilder.zzn(this.value as zzgu)
            zzhdBuilder.zzl(value)
            val a0 = value2 as a0_2
            a0.v(zzhdBuilder.zzf() as zzhe)
        } catch (error: Throwable) {
            zzb.zzl(
                typeName,
                "Unable to log.",
                error
            )
        }
    }

    fun logEventWithStatus(
        value: zzga?,
        value2: Int
    ) {
        val typeName = "BillingLogger"
        try {
            val builder = (this.value as zzgu).zzi() as zzgt
            builder.zzl(
                value2
            )
            // The updated context is stored, so the status stays on all later events. This happens
            // even when this event is null and so is not logged.
            this.value = builder.zzf() as zzgu
            logEvent(
                value
            )
        } catch (error: Throwable) {
            zzb.zzl(
                typeName,
                "Unable to log.",
                error
            )
        }
    }

    fun logFlowEvent(value: zzge?) {
        val typeName = "BillingLogger"
        if (value == null) {
            return
        }
        try {
            val zzhdBuilder = zzhe.zzy()
            zzhdBuilder.zzn(this.value as zzgu)
            zzhdBuilder.zzm(value)
            val a0 = value2 as a0_2
            a0.v(zzhdBuilder.zzf() as zzhe)
        } catch (error: Throwable) {
            zzb.zzl(
                typeName,
                "Unable to log.",
                error
            )
        }
    }

    fun encode(
        eventMessage: EventMessage
    ): ByteArray {
        // The layout is schemeIdUri, 0, value, 0, then durationMs and id as 8-byte big-endian
        // longs, then messageData. Scheme "a", value "b" and 3 data bytes give 23 bytes.
        val dataOutputStream = value2 as DataOutputStream
        val byteArrayOutputStream =
            value as ByteArrayOutputStream
        // The shared buffer is reset on each call, so encodes must not overlap. toByteArray
        // returns a copy that later calls do not change.
        byteArrayOutputStream.reset()
        try {
            // writeBytes keeps only the low byte of each char, so both strings must stay within
            // Latin-1 to read back the same.
            dataOutputStream.writeBytes(
                eventMessage.schemeIdUri
            )
            dataOutputStream.writeByte(0)
            dataOutputStream.writeBytes(eventMessage.value)
            dataOutputStream.writeByte(0)
            dataOutputStream.writeLong(
                eventMessage.durationMs
            )
            dataOutputStream.writeLong(
                eventMessage.id
            )
            dataOutputStream.write(
                eventMessage.messageData
            )
            dataOutputStream.flush()
            return byteArrayOutputStream.toByteArray()
        } catch (exception: IOException) {
            throw RuntimeException(exception)
        }
    }

    override fun toString(): String {
        return when (type) {
            1 -> "Bounds{lower=" + (value as Insets?) + " upper=" + (value2 as Insets?) + "}"
            else -> super.toString()
        }
    }

    companion object {
        /**
         * This equals Long.MIN_VALUE + 1 and marks a time that is not known.
         */
        private const val TIME_UNSET = -9223372036854775807L

        private fun createBillingClient(context: Context): a0_2 {
            val builder = a0_2()
            try {
                TransportRuntime.initialize(
                    context
                )
                builder.b = TransportRuntime.getInstance()
                    .newFactory(CctDestination.INSTANCE)
                    .getTransport(
                        "PLAY_BILLING_LIBRARY",
                        Encoding("proto")
                    ) { event ->
                        val payload = event as zzay
                        payload.zzc()
                    }
            } catch (error: Throwable) {
                // Any failure sets a_5 and the builder is still returned, so callers always get
                // one.
                builder.a_5 = true
            }

            return builder
        }

        @JvmStatic
        fun inflate(
            inflater: LayoutInflater,
            parent: ViewGroup?
        ): TaskHolder {
            // The view is not attached to parent. A missing rv_module throws with its resource
            // name.
            val rootView = inflater.inflate(R.layout.layout_quick_access, parent, false)
            val rooView = rootView as LinearLayout
            val rvModule = ViewFinder.findChildViewById(R.id.rv_module, rootView) as RecyclerView?
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.rv_module))

            return TaskHolder(5, rooView, rvModule)
        }
    }

}
