package watcher

/** Watches a device state that broadcasts tell, read with its config from its source. */
interface BroadcastStateWatcher {
    val config: Any?
    val source: Any?

    fun onStateChanged(state: Boolean)
}
