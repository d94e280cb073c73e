package logging

import android.util.Log

/** Log lines of the install referrer setup. */
object VerseChangeDelegate {
    private const val TAG = "InstallReferrerClient"

    @JvmStatic
    fun logInfo(message: String) {
        Log.v(TAG, message)
    }

    @JvmStatic
    fun logWarning(message: String) {
        Log.w(TAG, message)
    }
}
