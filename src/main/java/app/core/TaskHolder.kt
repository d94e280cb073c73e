package app.core

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.work.impl.Processor
import androidx.work.impl.StartStopToken
import androidx.work.impl.utils.StopWorkRunnable
import androidx.work.impl.utils.taskexecutor.TaskExecutor
import app.bridge.EntityUpdateAdapter
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.data.db.moodSupplication.MoodSupplicationDatabase
import app.bridge.ViewFinder

/**
 * What primary and secondary hold depends on type, which each constructor sets: the mood category
 * DAO (0: the database and the category update adapter), WorkManager's work stopper (2: processor
 * and task executor), a gallery category row (4) and the quick access card (5: root and list).
 * Methods cast both to what one constructor stored, so calling a method on another kind throws
 * ClassCastException.
 */
class TaskHolder(
    val type: Int,
    @JvmField var primary: Any?,
    @JvmField val secondary: Any?
) {
    constructor(processor: Processor, workTaskExecutor: TaskExecutor) : this(
        type = 2,
        primary = processor,
        secondary = workTaskExecutor
    )

    constructor(database: MoodSupplicationDatabase) : this(
        type = 0,
        primary = database,
        secondary = EntityUpdateAdapter(5)
    )

    /** The mood category update adapter of the DAO role. */
    val moodEntryUpdateAdapter: Any? get() = secondary

    /** The mood supplication database of the DAO role (type 0). */
    val database: androidx.room.RoomDatabase get() = primary as androidx.room.RoomDatabase

    fun stopWork(
        workSpecId: StartStopToken,
        stopReason: Int
    ) {
        val backgroundExecutor = secondary as TaskExecutor
        // The stop runs on the task executor's thread, not the caller's.
        val stopRunnable = StopWorkRunnable(
            primary as Processor,
            workSpecId,
            false,
            stopReason
        )
        backgroundExecutor.executeOnTaskThread(stopRunnable)
    }

    companion object {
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
