package app.quran.ui2

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.media3.exoplayer.source.UnrecognizedInputFormatException
import androidx.work.v_2

import com.google.android.play.core.assetpacks.b2_2
import com.google.android.play.core.assetpacks.d0_2
import com.google.common.collect.ImmutableList
import com.google.common.collect.h0_2
import com.google.common.collect.w_2
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.receivers.RemindersReceiver

import java.io.BufferedReader
import java.io.EOFException
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.UnsupportedEncodingException
import java.net.URL
import java.net.URLEncoder
import java.util.Collections
import java.util.Objects
import java.util.Stack
import java.util.UUID
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

import javax.net.ssl.HttpsURLConnection

import app.bridge.i
import app.bridge.ViewFinder as l_2
import app.bridge.n_2

import n1.r_2

import n2.g0_2
import n2.k_2
import n2.p_2
import n2.q_2

import okhttp3.internal.connection.m_2

import q1.f0_2
import q1.u_2

import qa.g_2
import qa.h

import workdb.o_2

/**
 * The three untyped slots mean something different for each constructor. Each method casts them to
 * the types its own constructor stored, so calling it on an instance built another way fails with
 * ClassCastException.
 */
class ItemHolder : d0_2, h, hb.b_2, hb.a_2, k3.d_2 {
    @JvmField
    var first: Any? = null

    @JvmField
    var second: Any? = null

    @JvmField
    var third: Any? = null

    /** The Quran DAO's database and adapters, which QuranDatabase_Impl sets. */
    @JvmField
    var database: Any? = null

    @JvmField
    var columnInfoFactory: Any? = null

    @JvmField
    var updateAdapter: Any? = null

    constructor()

    constructor(root: ViewGroup, firstView: View, secondView: View, thirdView: View) {
        first = firstView
        second = secondView
        third = thirdView
    }

    constructor(op1: Any?, op2: Any?, op3: Any?) {
        first = op1
        second = op2
        third = op3
    }

    /**
     * Each id gets its own empty Stack, and a duplicate id leaves a single entry.
     */
    constructor(vararg id: Int) {
        first = HashMap<Int, Stack<Any>>()
        for (venueId in id) {
            (first as HashMap<Int, Stack<Any>>)[venueId] = Stack()
        }
    }

    /**
     * There is one null output slot per caption format. createCaptionTracks fills them at the same
     * index as the list.
     */
    constructor(closedCaptionFormats: List<*>) {
        first = closedCaptionFormats
        second = arrayOfNulls<g0_2>(closedCaptionFormats.size)
        val messageQueue = m_2(t5.a_2(this, 2))
        third = messageQueue
        messageQueue.e(3)
    }

    constructor(item: Class<*>) {
        // The spec's id is the string form of this UUID. The class name is the only tag.
        first = UUID.randomUUID()
        val id = (first as UUID).toString()
        second = o_2(id, null, item.name, null, null, null, 0L, 0L, 0L, null, 0, null, 0L, 0L, 0L, 0L, false, null, 0, 0L, 0,
            0, null, null, 33554426)
        third = mutableSetOf(item.name)
    }

    constructor(engine: com.bumptech.glide.load.engine.b_2, request: com.bumptech.glide.request.a_2, value: y5.k_2) {
        third = engine
        second = request
        first = value
    }

    override fun b() {
        val bundle = second as Bundle
        val target = third as ld.b_2
        val key: String = (first as String) + "notification_intent_reconstruct_from_data"
        // A missing flag is stored as false.
        val value = bundle.getBoolean("notification_intent_reconstruct_from_data")
        (target.b as LinkedHashMap<String, Any?>)[key] = value
    }

    override fun c(key: String) {
        val bundle = second as Bundle
        val target = third as ld.b_2
        val intt: String = (first as String) + key
        // A missing key is stored as 0.
        val value = bundle.getInt(key)
        (target.b as LinkedHashMap<String, Any?>)[intt] = value
    }

    /**
     * An Intent with no data is stored as "", which keeps the array the same length as the list. A
     * missing list stores nothing.
     */
    override fun d(eventName: String) {
        val list = (second as Bundle).getParcelableArrayList<Intent>(eventName) ?: return
        val uriList = arrayOfNulls<String>(list.size)
        for (index in list.indices) {
            uriList[index] = list[index]?.data?.toString() ?: ""
        }
        val target = third as ld.b_2
        val key = (first as String) + eventName + ":intent_data"
        (target.b as LinkedHashMap<String, Any?>)[key] = uriList
    }

    override fun e(key: String) {
        b(0L, key)
    }

    override fun g(key: String) {
        // A missing or null string stores nothing.
        val value = (second as Bundle).getString(key) ?: return
        val target = third as ld.b_2
        (target.b as LinkedHashMap<String, Any?>)[(first as String) + key] = value
    }

    override fun a(): Any {
        val appContext = ((first as n_2).b as i).b as Context
        val liveService = g_2(ph.b_2(second as g_2, 24))
        val localTestingService = g_2(ph.b_2(third as g_2, 24))

        // A "local_testing_dir" meta-data entry selects the local testing service.
        val localTestingDir: String? = try {
            val metaData = appContext.packageManager
                .getApplicationInfo(appContext.packageName, PackageManager.GET_META_DATA).metaData
            metaData?.getString("local_testing_dir")
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
        val service = (if (localTestingDir == null) liveService.a() else localTestingService.a()) as b2_2
        fg.d_2.a(service)
        return service
    }

    fun getElapsedTime(): Long {
        // Returns -1 while no input has been sniffed.
        return (third as k_2?)?.d ?: -1L
    }

    override fun getEventTime(index: Int): Long {
        val times = third as LongArray
        com.google.common.base.h.g(index >= 0)
        com.google.common.base.h.g(index < times.size)
        return times[index]
    }

    override fun getEventTimeCount(): Int {
        return (third as LongArray).size
    }

    override fun getNextEventTimeIndex(timeUs: Long): Int {
        val times = third as LongArray
        val nextIndex = f0_2.b(times, timeUs, false)
        // An index equal to the array length means no event follows timeUs, which is reported as
        // -1.
        return if (nextIndex < times.size) nextIndex else -1
    }

    /**
     * Entry i is active while times[2i] <= timeUs < times[2i+1], so a cue ending exactly at timeUs
     * is excluded. Cues whose line is unset are sorted and given lines of their own after the
     * positioned cues.
     */
    override fun getCues(timeUs: Long): List<p1.b_2> {
        val cueInfos = first as List<*>
        val cues = ArrayList<p1.b_2>()
        val cuesWithUnknownCharPosition = ArrayList<t3.c_2>()
        for (index in cueInfos.indices) {
            val times = second as LongArray
            if (times[index * 2] <= timeUs && timeUs < times[index * 2 + 1]) {
                val cuesWithStartTime = cueInfos[index] as t3.c_2
                val cue = cuesWithStartTime.a
                // -3.4028235E38f marks a cue whose line is not set.
                if (cue.e == -3.4028235E38f) {
                    cuesWithUnknownCharPosition.add(cuesWithStartTime)
                } else {
                    cues.add(cue)
                }
            }
        }
        Collections.sort(cuesWithUnknownCharPosition, ai.f_2(26))
        for (index in 0 until cuesWithUnknownCharPosition.size) {
            val builder = cuesWithUnknownCharPosition[index].a.a()
            // The first sorted cue gets line -1, the second -2, and so on. Three unpositioned cues
            // therefore land on -1, -2 and -3 and never share a line.
            builder.e = (-1 - index).toFloat()
            builder.f = 1
            cues.add(builder.a())
        }
        return cues
    }

    fun putParam(op_media_start: String, op_media_end: String) {
        (third as HashMap<String, String>)[op_media_start] = op_media_end
    }

    /**
     * Only the "_ae" event releases the waiting call. When no call is waiting, third is null and
     * nothing happens.
     */
    override fun k(bundle: Bundle?, params: String?) {
        val latch = third as CountDownLatch?
        if (latch != null && "_ae" == params) {
            latch.countDown()
        }
    }

    override fun l(event: Bundle) {
        // Locking on second lets only one event wait for its callback at a time. Otherwise a
        // second call would overwrite the first call's latch in third.
        synchronized(second as Any) {
            val logger = gb.b_2.a
            logger.c("Logging event _ae to Firebase Analytics with params $event")
            // The latch is created before the event is logged, so a callback that arrives during
            // l(event) still counts it down.
            third = CountDownLatch(1)
            (first as s4.k_2).l(event)
            logger.c("Awaiting app exception callback from Analytics...")
            try {
                if ((third as CountDownLatch).await(500, TimeUnit.MILLISECONDS)) {
                    logger.c("App exception callback received from Analytics listener.")
                } else {
                    logger.d("Timeout exceeded while awaiting app exception callback from Analytics listener.", null)
                }
            } catch (ex: InterruptedException) {
                Log.e("FirebaseCrashlytics", "Interrupted while awaiting app exception callback from Analytics listener.", null)
            }
            // Clearing the latch makes a callback that arrives after the 500 ms wait find null in
            // k() and be ignored.
            third = null
        }
    }

    @Throws(UnrecognizedInputFormatException::class)
    fun sniffExtractor(
        inputStream: t1.f_2,
        uri: Uri,
        data: Map<*, *>,
        totalBytes: Long,
        totalSize: Long,
        extractorOutput: androidx.media3.exoplayer.source.b_2
    ) {
        val input = k_2(inputStream, totalBytes, totalSize)
        third = input
        // Once an extractor is chosen, later calls only replace the input in third and never sniff
        // again.
        if (second != null) {
            return
        }
        val extractors = (first as q_2).a(uri, data)
        h0_2.d(extractors.size, "expectedSize")
        val builder = w_2<Any?>(extractors.size)
        // A single candidate is used without sniffing, so it is never checked against the input.
        if (extractors.size == 1) {
            second = extractors[0]
        } else {
            for (extractor in extractors) {
                try {
                    if (extractor.a(input)) {
                        second = extractor
                        break
                    }
                    // Results from extractors that rejected the input are collected for the
                    // exception message.
                    builder.d(extractor.d())
                } catch (eofException: EOFException) {
                    // The input ended while sniffing; the next extractor is tried.
                } finally {
                    // This runs after every attempt, including one ended by EOF, so input.f is
                    // reset before the next extractor reads.
                    com.google.common.base.h.p(second != null || input.d == totalBytes)
                    input.f = 0
                }
            }
            if (second == null) {
                throw UnrecognizedInputFormatException(
                    "None of the available extractors ("
                        + com.google.common.base.f_2(", ", 0).h(h0_2.v(ImmutableList.o(extractors), e6.a_2(11)))
                        + ") could read the stream.",
                    Objects.requireNonNull(uri), builder.g()
                )
            }
        }
        (second as n2.n_2).c(extractorOutput)
    }

    /**
     * Reusing a requestCode yields the same PendingIntent, so FLAG_UPDATE_CURRENT swaps in the new
     * extras and the alarm replaces the earlier one. The time is wall-clock milliseconds, and the
     * alarm fires even in Doze.
     */
    fun scheduleAlarm(time: Long, prayerId: Int, type: Int, requestCode: Int, reschedule: Boolean) {
        val context = first as Context
        val intent = Intent(context, RemindersReceiver::class.java)
        intent.putExtra("prayer_id", prayerId)
        intent.putExtra("type", type)
        intent.putExtra("time", time)
        intent.putExtra("requestCode", requestCode)
        intent.putExtra("reschedule", reschedule)
        val broadcast = PendingIntent.getBroadcast(
            context, requestCode, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        (third as AlarmManager).setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, time, broadcast)
        com.mbridge.msdk.advanced.signal.c_2.p(requestCode, "Alarm: ", "AlarmSchedule")
    }

    /**
     * Each format must be cea-608 or cea-708, otherwise the check stops with the message below.
     * Tracks are created in list order.
     */
    fun createCaptionTracks(extractor: p_2, output: u3.d0_2) {
        val captionOutputs = second as Array<g0_2?>
        for (trackIndex in captionOutputs.indices) {
            output.a()
            output.b()
            val captionTrack = extractor.track(output.d, 3)
            val format = (first as List<*>)[trackIndex] as r_2
            val mimeType = format.n
            com.google.common.base.h.i(
                "application/cea-608" == mimeType || "application/cea-708" == mimeType,
                "Invalid closed caption MIME type provided: %s", mimeType
            )
            val formatBuilder = n1.q_2()
            output.b()
            formatBuilder.a = output.e
            formatBuilder.l = n1.g0_2.n("video/mp2t")
            formatBuilder.m = n1.g0_2.n(mimeType)
            formatBuilder.e = format.e
            formatBuilder.d = format.d
            formatBuilder.J = format.K
            formatBuilder.p = format.q
            com.mbridge.msdk.advanced.signal.c_2.A(formatBuilder, captionTrack)
            captionOutputs[trackIndex] = captionTrack
        }
    }

    /**
     * first is the URL, second the query parameters and third the request headers. For 4xx or 5xx
     * responses, getInputStream throws IOException instead of returning the code. The finally
     * block closes the stream and connection on every path.
     */
    @Throws(IOException::class)
    fun execute(): c0.w_2 {
        com.google.firebase.crashlytics.internal.concurrency.a_2.b()
        var body: String? = null
        var stream: InputStream? = null
        var connection: HttpsURLConnection? = null
        try {
            val url = appendQueryParameters(first as String, second as HashMap<*, *>)
            val message = "GET Request URL: $url"
            if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                Log.v("FirebaseCrashlytics", message, null)
            }
            connection = URL(url).openConnection() as HttpsURLConnection
            connection.readTimeout = 10000
            connection.connectTimeout = 10000
            connection.requestMethod = "GET"
            for ((key, value) in third as HashMap<String, String>) {
                connection.addRequestProperty(key, value)
            }
            connection.connect()
            val responseCode = connection.responseCode
            stream = connection.inputStream
            if (stream != null) {
                // The body is read as UTF-8 whatever charset the response declares, in 8192-char
                // chunks. body stays null when there is no stream.
                val reader = BufferedReader(InputStreamReader(stream, "UTF-8"))
                val buffer = CharArray(8192)
                val builder = StringBuilder()
                while (true) {
                    val read = reader.read(buffer)
                    if (read == -1) {
                        break
                    }
                    builder.append(buffer, 0, read)
                }
                body = builder.toString()
            }
            return c0.w_2(responseCode, body)
        } finally {
            stream?.close()
            connection?.disconnect()
        }
    }

    /**
     * Null entries become "" in the stored copy, but the list returned still holds them. A missing
     * key stores nothing and returns a new empty list.
     */
    override fun a(key: String): ArrayList<String> {
        val stringList = (second as Bundle).getStringArrayList(key) ?: return ArrayList()
        val one = arrayOfNulls<String>(stringList.size)
        for (index in stringList.indices) {
            one[index] = stringList[index] ?: ""
        }
        val target = third as ld.b_2
        (target.b as LinkedHashMap<String, Any?>)[(first as String) + key] = one
        return stringList
    }

    /**
     * op_media_start is the value stored when op_media_end is absent from the bundle.
     */
    override fun b(op_media_start: Long, op_media_end: String) {
        val bundle = second as Bundle
        val target = third as ld.b_2
        val key = (first as String) + op_media_end
        val value = bundle.getLong(op_media_end, op_media_start)
        (target.b as LinkedHashMap<String, Any?>)[key] = value
    }

    /**
     * The returned request keeps the current id, spec and tags. A fresh id and spec are installed
     * afterwards, so the next build never reuses this id.
     */
    fun buildWorkRequest(): v_2 {
        val result = v_2(
            first as UUID,
            second as o_2,
            third as LinkedHashSet<String>
        )
        val constraints = (second as o_2).j
        // Any of i being non-empty, e, c or d counts as a constraint. An expedited spec (q) with
        // one of them, or with a delay g above 0, fails require with IllegalArgumentException.
        val hasConstraints = !(constraints.i.isEmpty() && !constraints.e && !constraints.c && !constraints.d)
        val currentWorkSpec = second as o_2
        if (currentWorkSpec.q) {
            require(!hasConstraints) {
                "Expedited jobs only support network and storage constraints"
            }
            require(currentWorkSpec.g <= 0L) {
                "Expedited jobs cannot be delayed"
            }
        }
        val currentTag = currentWorkSpec.x_3
        // With no tag set, a name with a single segment is used whole. Otherwise sm.k_2.e0 picks
        // from the dot-split parts, and the result is capped at 127 characters.
        if (currentTag == null) {
            val className = currentWorkSpec.c.split(".")
            val jobTag = if (className.size == 1) {
                className[0]
            } else {
                sm.k_2.e0(className) as String
            }
            // Maximum tag length is 127 characters.
            currentWorkSpec.x_3 = if (jobTag.length > 127) {
                mn.f_2.p0(127, jobTag)
            } else {
                jobTag
            }
        } else if (currentTag.length > 127) {
            // Truncate long Job tags.
            (second as o_2).x_3 = mn.f_2.p0(127, currentTag)
        }

        val newId = UUID.randomUUID()
        first = newId
        val newWorkSpecId = newId.toString()
        val other = second as o_2
        second = o_2(
            newWorkSpecId, other.b, other.c, other.d, androidx.work.f_2(other.e), androidx.work.f_2(other.f),
            other.g, other.h, other.i, androidx.work.d_2(other.j), other.k, other.l, other.m, other.n, other.o,
            other.p, other.q, other.r, other.s, other.u, other.v, other.w, other.x_3, other.y, 524288
        )
        return result
    }

    fun parseBox(pesTimeUs: Long, atomType: u_2) {
        // Input with fewer than 9 bytes available is skipped without being read.
        if (atomType.a() >= 9) {
            val header = atomType.m()
            val headerType = atomType.m()
            val version = atomType.z()
            // Only GA94 closed-caption user data is queued.
            if (header == 434 && headerType == 1195456820 && version == 3) {
                (third as m_2).a(pesTimeUs, atomType)
            }
        }
    }

    companion object {
        @JvmStatic
        @Throws(UnsupportedEncodingException::class)
        fun appendQueryParameters(url: String, params: HashMap<*, *>): String {
            val builder = StringBuilder()
            val iterator = params.entries.iterator()
            if (iterator.hasNext()) {
                val entry = iterator.next()
                builder.append(entry.key as String)
                builder.append("=")
                builder.append(if (entry.value != null) URLEncoder.encode(entry.value as String, "UTF-8") else "")
            }
            while (iterator.hasNext()) {
                val entry = iterator.next()
                builder.append("&")
                builder.append(entry.key as String)
                builder.append("=")
                builder.append(if (entry.value != null) URLEncoder.encode(entry.value as String, "UTF-8") else "")
            }
            val query = builder.toString()
            if (query.isEmpty()) {
                return url
            }
            if (url.contains("?")) {
                return a0.c_2.D(url, if (!url.endsWith("&")) "&" + query else query)
            }
            return a0.c_2.n(url, "?", query)
        }

        @JvmStatic
        fun inflate(inflanner: LayoutInflater, parent: ViewGroup?): ItemHolder {
            val view: View = inflanner.inflate(R.layout.item_tajweed_huroof_leen, parent, false)
            var id: Int = R.id.image1
            val image1: ImageView? = l_2.g(R.id.image1, view)
            if (image1 != null) {
                id = R.id.image2
                val image2: ImageView? = l_2.g(R.id.image2, view)
                if (image2 != null) {
                    return ItemHolder(view as LinearLayout, image1, image2)
                }
            }
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

        @JvmStatic
        fun offsetAt(index: Int): Int {
            val offsets = listOf(-30, -25, -20, -15, -10, -5, 5, 10, 15, 20, 25, 30)
            return if (index >= 0 && index < offsets.size) offsets[index] else 0
        }
    }
}
