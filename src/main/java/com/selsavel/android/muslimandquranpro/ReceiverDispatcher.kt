/*
 * A single BroadcastReceiver class that serves several owners: key decides how target is cast and
 * what the broadcast updates, so a key paired with the wrong target type fails with
 * ClassCastException. Key 0 posts connectivity to a NetworkViewModel. Key 3 forwards the intent to
 * an IntentReceiverRegistry, key 4 feeds a ReceiverStateTracker, and every other key goes to a
 * BroadcastStateWatcher. For key 4, the tracker's trackerType selects the charging, battery-level
 * or storage action set, and each action in it maps to a true or false state.
 */
package com.selsavel.android.muslimandquranpro

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import receiver.IntentReceiverRegistry
import quran.navigation.DispatchRunnable
import v4.BatteryLevelTracker
import v4.ChargingTracker
import v4.ReceiverStateTracker
import v4.StorageTracker
import watcher.BroadcastStateParser
import watcher.BroadcastStateWatcher

class ReceiverDispatcher(@JvmField val target: Any,private val key: Int) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        when (key) {
            0 -> {
                val vm = target as NetworkViewModel
                val networkInfo =
                    vm.connectivityManager.activeNetworkInfo
                // A null active network counts as disconnected.
                vm.postValue(networkInfo != null && networkInfo.isConnected)
            }

            3 ->{
                (target as IntentReceiverRegistry).handleIntent(intent)
            }
            4 -> {
                val constraint = target as ReceiverStateTracker
                // trackerType 0 reads charging actions, 1 reads battery-level actions, and any
                // other value reads storage actions.
                when (constraint.trackerType) {
                    0 -> {

                            // A null intent throws here, while an intent without an action is
                            // ignored.
                            if (!(intent!!.action == null)){

                                androidx.work.Logger.get()
                                    .debug(ChargingTracker.TAG, "Received " + intent.action)
                                val action = intent.action ?: return
                                // The newer charging actions and the older power connected and
                                // disconnected actions map to the same two states; other actions
                                // change nothing.
                                when (action) {
                                    "android.os.action.CHARGING", "android.intent.action.ACTION_POWER_CONNECTED" -> constraint.updateState(
                                        true
                                    )

                                    "android.os.action.DISCHARGING", "android.intent.action.ACTION_POWER_DISCONNECTED" -> constraint.updateState(
                                        false
                                    )

                                    else -> {}
                                }
                            }
                    }

                    1 -> {

                        if (!(intent!!.action == null)){

                                androidx.work.Logger.get()
                                    .debug(BatteryLevelTracker.TAG, "Received " + intent.action)
                                // Low battery maps to false and battery okay to true.
                                when (intent.action) {
                                    "android.intent.action.BATTERY_LOW" -> constraint.updateState(
                                        false
                                    )

                                    "android.intent.action.BATTERY_OKAY" -> constraint.updateState(
                                        true
                                    )

                                    else -> {}
                                }
                            }
                    }

                    else -> {

                        if (!(intent!!.action == null)){

                                androidx.work.Logger.get().debug(StorageTracker.TAG, "Received " + intent.action)
                                // Low storage maps to false and storage OK to true.
                                when (intent.action) {
                                    "android.intent.action.DEVICE_STORAGE_LOW" -> constraint.updateState(
                                        false
                                    )

                                    "android.intent.action.DEVICE_STORAGE_OK" -> constraint.updateState(
                                        true
                                    )

                                    else -> {}
                                }
                            }
                    }
                }
            }
            else -> {

                // Sticky broadcasts replayed at registration are skipped, so the watcher only sees
                // changes that arrive afterwards.
                if (!isInitialStickyBroadcast){

                    val broadcastReceiver = target as BroadcastStateWatcher
                    broadcastReceiver.onStateChanged(
                        BroadcastStateParser.parse(
                            context,
                            intent,
                            broadcastReceiver.config,
                            broadcastReceiver.source
                        )
                    )
                }
            }
        }
    }
}
