/*
 * Lists the running processes that share this app's uid as ProcessDetailsBase records and picks
 * out the current one by pid. getAppProcesses reads ActivityManager's running processes, keeps
 * those whose uid matches, and builds one record per process through ProcessInfoBuilder.
 * getCurrentProcess reuses that list and builds its own record only when no entry has the current
 * pid.
 */
package app.crashlytics

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import app.crashreport.ProcessDetails
import app.crashreport.ProcessDetailsBase
import app.crashreport.ProcessInfoBuilder

object ProcessInfoProvider {
    @JvmStatic
    fun getAppProcesses(context: Context): ArrayList<ProcessDetailsBase> {
        val myUid = context.applicationInfo.uid
        val myProcName = context.applicationInfo.processName
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE)
                as? ActivityManager
        // A missing service or a null process list yields an empty result rather than an error.
        val runningAppProcesses =
                activityManager?.runningAppProcesses ?: emptyList()

        val processes = runningAppProcesses
                .toCollection(ArrayList<ActivityManager.RunningAppProcessInfo>())
                .filter { it.uid == myUid }
        return processes.mapTo(ArrayList(processes.size)) {
            // A null processName throws and aborts the whole list, not just this entry.
            ProcessInfoBuilder()
                    .run {
                        // setFlags records which required values have been set
                        processName = it.processName ?: throw NullPointerException("Null processName")
                        pid = it.pid
                        setFlags = (setFlags.toInt() or 1).toByte()
                        importance = it.importance
                        setFlags = (setFlags.toInt() or 2).toByte()
                        // True only for the process whose name equals applicationInfo.processName.
                        defaultProcess = processName == myProcName
                        setFlags = (setFlags.toInt() or 4).toByte()
                        build()
                    }
        }
    }

    fun getCurrentProcess(context: Context): ProcessDetailsBase {
        val myPid = Process.myPid()
        // Falls back when the list is empty or lacks this pid, which can happen because the system
        // may not report every process.
        return getAppProcesses(context).find { (it as ProcessDetails).pid == myPid }
                ?: ProcessInfoBuilder().run {
                    // Above TIRAMISU the name comes from Process.myProcessName, from P through
                    // TIRAMISU from Application.getProcessName with null mapped to "", and earlier
                    // it is "".
                    processName = when {
                        Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU -> Process.myProcessName()
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> Application.getProcessName() ?: ""
                        else -> ""
                    }
                    pid = myPid
                    importance = 0
                    defaultProcess = false
                    // Sets bits 1, 2 and 4 together (value 7), since pid, importance and
                    // defaultProcess were all assigned above.
                    setFlags = (setFlags.toInt() or 1 or 2 or 4).toByte()
                    build()
                }
    }
}
