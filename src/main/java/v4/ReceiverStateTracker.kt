package v4

/**
 * A state kept from broadcasts: trackerType 0 is charging, 1 battery not low, any other storage
 * not low.
 */
class ReceiverStateTracker(val trackerType: Int) {
    var state: Boolean? = null
        private set

    fun updateState(newState: Boolean) {
        state = newState
    }
}

object ChargingTracker {
    const val TAG = "BatteryChrgTracker"
}

object BatteryLevelTracker {
    const val TAG = "BatteryNotLowTracker"
}

object StorageTracker {
    const val TAG = "StorageNotLowTracker"
}
