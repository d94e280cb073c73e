/*
 * Runs single-row reads and writes on work specs by handing a block to Room's performBlocking.
 * Reads ask for a read-only connection without a transaction. Writes ask for a writable connection
 * inside a transaction. The calling thread waits until the block returns.
 */
package workdb

import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.work.WorkInfo
import app.dao.impl.IdQueryBlock
import app.data.query.ColumnInfoFactory
import dao.IntUpdateBlock

class WorkSpecDao(
    val database: RoomDatabase
) {

    val helper = ColumnInfoFactory(22)

    fun getState(id: String): WorkInfo.State? {
        val action = IdQueryBlock(id, 12)
        return performBlocking(database, true, false, action) as WorkInfo.State?
    }

    fun getWorkSpec(id: String): AssetPackStateListener? {
        val action = IdQueryBlock(id, 11)
        return performBlocking(database, true, false, action) as AssetPackStateListener?
    }

    fun updateState(state: WorkInfo.State?, id: String): Int {
        val action = ClickListener(2, state, id)

        val res = performBlocking(
            database,
            false,
            true,
            action
        ) as Number

        // The block's untyped result is cast to Number and narrowed to Int.
        return res.toInt()
    }

    fun updateScheduleRequestedAt(
        scheduleRequestedAt: Long,
        id: String
    ): Int {
        val action = WorkSpecTransaction(scheduleRequestedAt, id, 0)
        // Kind 0 makes WorkSpecTransaction run the schedule_requested_at update and return the
        // changed-row count. For example, it returns 1 when the id matches one row and 0 when it
        // matches none.
        return (performBlocking(database, false, true, action) as Number).toInt()
    }

    fun setStopReason(
        stopReason: Int,
        id: String
    ) {
        val action = IntUpdateBlock(id, stopReason, 7)
        performBlocking(database, false, true, action)
    }

    fun updateLastEnqueueTime(
        lastEnqueueTime: Long,
        id: String
    ) {
        val action = WorkSpecTransaction(lastEnqueueTime, id, 1)
        // Kind 1 runs the last_enqueue_time update, whose block returns Unit, so its result is not
        // read.
        performBlocking(database, false, true, action)
    }

    fun setRunAttemptCount(
        runAttemptCount: Int,
        id: String
    ) {
        val action = IntUpdateBlock(runAttemptCount, id)
        performBlocking(database, false, true, action)
    }
}
