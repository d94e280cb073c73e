/*
 * Runs one of three jobs chosen by kind, each using sinceTime as its value. Kind 0 writes
 * sinceTime through d under PreferenceStore.LONG_VALUE_KEY. Kind 1 passes it, with the argument,
 * to q_2.a and returns that result. Every other kind treats the argument as an SQLiteConnection
 * and selects workspec rows whose last_enqueue_time is at or after sinceTime and whose state is 2,
 * 3 or 5, newest first, turning each row into a WorkSpec. The caller must pass the argument type
 * that its kind casts to.
 */
package app.dispatch

import androidx.work.BackoffPolicy
import androidx.work.NetworkType
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkInfo
import app.media.DimensionUtils
import com.inmobi.media.I2
import com.inmobi.media.q_2
import androidx.sqlite.SQLiteConnection
import java.util.ArrayList
import workdb.WorkSpec

/**
 * kind is read on each invoke call; every value other than 0 and 1 takes the query path, so kind 2
 * and kind 7 behave the same.
 */
class WorkSpecQueryLambda(@JvmField val sinceTime : Long, @JvmField val kind : Int) : (Any?) -> Any? {
    override fun invoke(o : Any?) : Any? {
        when (kind) {
            0 -> {
                (o as androidx.datastore.preferences.core.b_2).d(PreferenceStore.LONG_VALUE_KEY, sinceTime)
                return null
            }
            // Returns q_2.a's result unchanged, passing sinceTime and the argument cast to I2.
            1 -> return q_2.a(sinceTime, o as I2)
            else -> {
                val db = o as SQLiteConnection
                // sinceTime is the only bound value. Because of ORDER BY last_enqueue_time DESC,
                // the first list element is the most recently enqueued match, and rows with equal
                // times come back in no set order.
                val sqlCursor = db.prepare("SELECT * FROM workspec WHERE last_enqueue_time >= ? AND state IN (2, 3, 5) ORDER BY last_enqueue_time DESC")
                val out: ArrayList<WorkSpec> = ArrayList<WorkSpec>()
                try {
                    sqlCursor.bindLong(1, sinceTime)
                    // Each column index is looked up once, before stepping. getColumnIndexOrThrow
                    // throws if a named column is missing from the result, and the finally still
                    // closes the statement in that case.
                    val idIndex = androidx.room.util.getColumnIndexOrThrow(sqlCursor, "id")
                    val stateIndex = androidx.room.util.getColumnIndexOrThrow(sqlCursor, "state")
                    val workerClassNameIndex = androidx.room.util.getColumnIndexOrThrow(sqlCursor, "worker_class_name")
                    val inputMergerClassNameIndex = androidx.room.util.getColumnIndexOrThrow(sqlCursor, "input_merger_class_name")
                    val inputIndex = androidx.room.util.getColumnIndexOrThrow(sqlCursor, "input")
                    val outputIndex = androidx.room.util.getColumnIndexOrThrow(sqlCursor, "output")
                    val initialDelayIndex = androidx.room.util.getColumnIndexOrThrow(sqlCursor, "initial_delay")
                    val intervalDurationIndex = androidx.room.util.getColumnIndexOrThrow(sqlCursor, "interval_duration")
                    val flexDurationIndex = androidx.room.util.getColumnIndexOrThrow(sqlCursor, "flex_duration")
                    val runAttemptCountIndex = androidx.room.util.getColumnIndexOrThrow(sqlCursor, "run_attempt_count")
                    val backoffPolicyIndex = androidx.room.util.getColumnIndexOrThrow(sqlCursor, "backoff_policy")
                    val backoffDelayDurationIndex = androidx.room.util.getColumnIndexOrThrow(sqlCursor, "backoff_delay_duration")
                    val lastEnqueueTimeIndex = androidx.room.util.getColumnIndexOrThrow(sqlCursor, "last_enqueue_time")
                    val minimumRetentionDurationIndex = androidx.room.util.getColumnIndexOrThrow(sqlCursor, "minimum_retention_duration")
                    val scheduleRequestedAtIndex = androidx.room.util.getColumnIndexOrThrow(sqlCursor, "schedule_requested_at")
                    val runInForegroundIndex = androidx.room.util.getColumnIndexOrThrow(sqlCursor, "run_in_foreground")
                    val outOfQuotaPolicyIndex = androidx.room.util.getColumnIndexOrThrow(sqlCursor, "out_of_quota_policy")
                    val periodCountIndex = androidx.room.util.getColumnIndexOrThrow(sqlCursor, "period_count")
                    val generationIndex = androidx.room.util.getColumnIndexOrThrow(sqlCursor, "generation")
                    val nextScheduleTimeOverrideIndex = androidx.room.util.getColumnIndexOrThrow(sqlCursor, "next_schedule_time_override")
                    val nextScheduleTimeOverrideGenerationIndex = androidx.room.util.getColumnIndexOrThrow(sqlCursor, "next_schedule_time_override_generation")
                    val stopReasonIndex = androidx.room.util.getColumnIndexOrThrow(sqlCursor, "stop_reason")
                    val traceTagIndex = androidx.room.util.getColumnIndexOrThrow(sqlCursor, "trace_tag")
                    val backoffOnSystemInterruptionsIndex = androidx.room.util.getColumnIndexOrThrow(sqlCursor, "backoff_on_system_interruptions")
                    val requiredNetworkTypeIndex = androidx.room.util.getColumnIndexOrThrow(sqlCursor, "required_network_type")
                    val requiredNetworkRequestIndex = androidx.room.util.getColumnIndexOrThrow(sqlCursor, "required_network_request")
                    val requiresChargingIndex = androidx.room.util.getColumnIndexOrThrow(sqlCursor, "requires_charging")
                    val requiresDeviceIdleIndex = androidx.room.util.getColumnIndexOrThrow(sqlCursor, "requires_device_idle")
                    val requiresBatteryNotLowIndex = androidx.room.util.getColumnIndexOrThrow(sqlCursor, "requires_battery_not_low")
                    val requiresStorageNotLowIndex = androidx.room.util.getColumnIndexOrThrow(sqlCursor, "requires_storage_not_low")
                    val triggerContentUpdateDelayIndex = androidx.room.util.getColumnIndexOrThrow(sqlCursor, "trigger_content_update_delay")
                    val triggerMaxContentDelayIndex = androidx.room.util.getColumnIndexOrThrow(sqlCursor, "trigger_max_content_delay")
                    val contentUriTriggersIndex = androidx.room.util.getColumnIndexOrThrow(sqlCursor, "content_uri_triggers")
                    // Each step moves to the next row; when no row matches, the loop never runs
                    // and an empty list is returned.
                    while (sqlCursor.step()) {
                        val id: String = sqlCursor.getText(idIndex)
                        // Integer columns are read as Long and narrowed with toInt before
                        // DimensionUtils maps state, backoff policy, out-of-quota policy and
                        // network type to their enums.
                        val state: WorkInfo.State = DimensionUtils.intToState(sqlCursor.getLong(stateIndex).toInt())
                        val workerClassName: String = sqlCursor.getText(workerClassNameIndex)
                        val inputMergerClassName: String = sqlCursor.getText(inputMergerClassNameIndex)
                        // Input and output blobs are decoded with Data.fromByteArray; neither
                        // column is checked for NULL, unlike trace_tag.
                        val input: androidx.work.f_2 = androidx.work.Data.fromByteArray(sqlCursor.getBlob(inputIndex))
                        val output: androidx.work.f_2 = androidx.work.Data.fromByteArray(sqlCursor.getBlob(outputIndex))
                        val initialDelay: Long = sqlCursor.getLong(initialDelayIndex)
                        val intervalDuration: Long = sqlCursor.getLong(intervalDurationIndex)
                        val flexDuration: Long = sqlCursor.getLong(flexDurationIndex)
                        val runAttemptCount: Int = sqlCursor.getLong(runAttemptCountIndex).toInt()
                        val backoffPolicy: BackoffPolicy = DimensionUtils.intToBackoffPolicy(sqlCursor.getLong(backoffPolicyIndex).toInt())
                        val backoffDelayDuration: Long = sqlCursor.getLong(backoffDelayDurationIndex)
                        val lastEnqueueTime: Long = sqlCursor.getLong(lastEnqueueTimeIndex)
                        val minimumRetentionDuration: Long = sqlCursor.getLong(minimumRetentionDurationIndex)
                        val scheduleRequestedAt: Long = sqlCursor.getLong(scheduleRequestedAtIndex)
                        // Flags stored as integers become true for any nonzero value, so 1 or 2
                        // gives true and 0 gives false.
                        val runInForeground: Boolean = sqlCursor.getLong(runInForegroundIndex).toInt() != 0
                        val outOfQuotaPolicy: OutOfQuotaPolicy = DimensionUtils.intToOutOfQuotaPolicy(sqlCursor.getLong(outOfQuotaPolicyIndex).toInt())
                        val periodCount: Int = sqlCursor.getLong(periodCountIndex).toInt()
                        val generation: Int = sqlCursor.getLong(generationIndex).toInt()
                        val nextScheduleTimeOverride: Long = sqlCursor.getLong(nextScheduleTimeOverrideIndex)
                        val nextScheduleTimeOverrideGeneration: Int = sqlCursor.getLong(nextScheduleTimeOverrideGenerationIndex).toInt()
                        val stopReason: Int = sqlCursor.getLong(stopReasonIndex).toInt()
                        // trace_tag is the only text column checked with isNull, so a NULL there
                        // stays null instead of being read as text.
                        val traceTag: String? = if (sqlCursor.isNull(traceTagIndex)) null else sqlCursor.getText(traceTagIndex)
                        // This column has three outcomes: NULL stays null, 0 becomes false and any
                        // other number becomes true, so 3 gives true; the next line does that
                        // mapping on the Number.
                        val backoffOnSystemInterruptions: Number? = if (sqlCursor.isNull(backoffOnSystemInterruptionsIndex)) null else sqlCursor.getLong(backoffOnSystemInterruptionsIndex).toInt()
                        val backoffOnSystemInterruptions2: Boolean? = backoffOnSystemInterruptions?.let { it.toInt() != 0 }
                        val networkType: NetworkType = DimensionUtils.intToNetworkType(sqlCursor.getLong(requiredNetworkTypeIndex).toInt())
                        // DimensionUtils decodes the network request blob, and the result goes,
                        // with the network type and the requirement flags, into the d_2 value
                        // built below.
                        val requiredNetworkRequest: androidx.work.impl.utils.f_2 = DimensionUtils.bytesToNetworkRequest(sqlCursor.getBlob(requiredNetworkRequestIndex))
                        val requiresCharging: Boolean = sqlCursor.getLong(requiresChargingIndex).toInt() != 0
                        val requiresDeviceIdle: Boolean = sqlCursor.getLong(requiresDeviceIdleIndex).toInt() != 0
                        val requiresBatteryNotLow: Boolean = sqlCursor.getLong(requiresBatteryNotLowIndex).toInt() != 0
                        val requiresStorageNotLow: Boolean = sqlCursor.getLong(requiresStorageNotLowIndex).toInt() != 0
                        val triggerContentUpdateDelay: Long = sqlCursor.getLong(triggerContentUpdateDelayIndex)
                        val triggerMaxContentDelay: Long = sqlCursor.getLong(triggerMaxContentDelayIndex)
                        // content_uri_triggers is decoded from its blob. The nine requirement
                        // values then go into d_2 with the network request first and the network
                        // type second, the reverse of their column order.
                        val contentUriTriggers = DimensionUtils.bytesToContentUriTriggers(sqlCursor.getBlob(contentUriTriggersIndex))
                        // WorkSpec takes positional arguments, so their order must match its
                        // constructor; the d_2 requirement value sits between flexDuration and
                        // runAttemptCount.
                        out.add(WorkSpec(id, state, workerClassName, inputMergerClassName, input, output, initialDelay, intervalDuration, flexDuration, androidx.work.d_2(requiredNetworkRequest, networkType, requiresCharging, requiresDeviceIdle, requiresBatteryNotLow, requiresStorageNotLow, triggerContentUpdateDelay, triggerMaxContentDelay, contentUriTriggers), runAttemptCount, backoffPolicy, backoffDelayDuration, lastEnqueueTime, minimumRetentionDuration, scheduleRequestedAt, runInForeground, outOfQuotaPolicy, periodCount, generation, nextScheduleTimeOverride, nextScheduleTimeOverrideGeneration, stopReason, traceTag, backoffOnSystemInterruptions2))
                    }
                    // The list is returned from inside the try, so the finally closes the
                    // statement after the result is ready; an exception partway through the loop
                    // discards the rows gathered so far.
                    return out
                } finally {
                    sqlCursor.close()
                }
            }
        }
    }
}
