package receiver

import android.content.Intent

/** Takes the broadcasts registered for it. */
interface IntentReceiverRegistry {
    fun handleIntent(intent: Intent?)
}
