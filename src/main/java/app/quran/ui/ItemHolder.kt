/*
 * Keeps up to three untyped values in one object and reads them back with casts, so each use
 * decides what the slots mean: a layout and two images, a context and an alarm manager, a map of
 * stacks, or a work request builder. The slots must be filled by the matching constructor or by
 * assignment before a method that casts them runs. A wrong or missing value makes that cast throw.
 * scheduleAlarm expects a Context in first and an AlarmManager in third, and buildWorkRequest
 * expects a builder in first.
 */
package app.quran.ui

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.room.RoomDatabase
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequest as v_2

import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.receivers.RemindersReceiver

import java.util.Stack

import app.bridge.ViewFinder as l_2

class ItemHolder {
    @JvmField
    var primary: Any? = null

    @JvmField
    var secondary: Any? = null

    @JvmField
    var tertiary: Any? = null

    /**
     * first, second and third delegate to the primary, secondary and tertiary fields through
     * property references, so both names read and write the same storage.
     */
    var first: Any? by this::primary

    var second: Any? by this::secondary

    var third: Any? by this::tertiary

    /** The Quran DAO's database (QuranDatabase_Impl stores it in primary). */
    val database: RoomDatabase
        get() = primary as RoomDatabase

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
     * Maps each id to its own empty stack; a repeated id keeps a single entry, and an empty array
     * gives an empty map.
     */
    constructor(id: IntArray) {
        first = HashMap<Int, Stack<Any>>()
        for (venueId in id) {
            (first as HashMap<Int, Stack<Any>>)[venueId] = Stack()
        }
    }

    /** WorkManager's builder gives the request a fresh id and the worker's class name as its tag. */
    constructor(item: Class<*>) {
        @Suppress("UNCHECKED_CAST")
        first = OneTimeWorkRequest.Builder(item as Class<out ListenableWorker>)
    }

    /**
     * Reads first as a Context and third as an AlarmManager, then sets an exact wall-clock wake-up
     * alarm at time (epoch milliseconds) that broadcasts to RemindersReceiver with all five
     * arguments as extras.
     */
    fun scheduleAlarm(time: Long, prayerId: Int, type: Int, requestCode: Int, reschedule: Boolean) {
        val context = first as Context
        val intent = Intent(context, RemindersReceiver::class.java)
        intent.putExtra("prayer_id", prayerId)
        intent.putExtra("type", type)
        intent.putExtra("time", time)
        intent.putExtra("requestCode", requestCode)
        intent.putExtra("reschedule", reschedule)
        // requestCode is the PendingIntent's request code, so a later call with the same code
        // matches the same PendingIntent, updates its extras, and the alarm manager replaces the
        // earlier alarm instead of adding a second one.
        val broadcast = PendingIntent.getBroadcast(
            context, requestCode, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        (third as AlarmManager).setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, time, broadcast)
        com.mbridge.msdk.advanced.signal.ThumbTrackTinter.logAlarm(requestCode, "Alarm: ", "AlarmSchedule")
    }

    /**
     * Needs first to hold the builder set by the Class constructor.
     */
    fun buildWorkRequest(): v_2 = (first as OneTimeWorkRequest.Builder).build()

    fun build(): v_2 = buildWorkRequest()

    companion object {
        @JvmStatic
        fun inflate(inflanner: LayoutInflater, parent: ViewGroup?): ItemHolder {
            val view: View = inflanner.inflate(R.layout.item_tajweed_huroof_leen, parent, false)
            // id tracks the lookup in progress, so the error names the first view not found; with
            // image1 present and image2 missing it reports image2.
            var id: Int = R.id.image1
            val image1: ImageView? = l_2.g(R.id.image1, view) as ImageView?
            if (image1 != null) {
                id = R.id.image2
                val image2: ImageView? = l_2.g(R.id.image2, view) as ImageView?
                if (image2 != null) {
                    // Resolves to the three-value constructor: first gets the root layout, second
                    // image1, third image2.
                    return ItemHolder(view as LinearLayout, image1, image2)
                }
            }
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

        // Returns twelve offsets in steps of five, skipping zero: index 0 gives -30, 5 gives -5, 6
        // gives 5 and 11 gives 30; any index below 0 or above 11 gives 0.
        @JvmStatic
        fun offsetAt(index: Int): Int {
            val offsets = listOf(-30, -25, -20, -15, -10, -5, 5, 10, 15, 20, 25, 30)
            return if (index >= 0 && index < offsets.size) offsets[index] else 0
        }
    }
}
