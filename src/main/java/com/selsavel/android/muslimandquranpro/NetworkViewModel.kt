package com.selsavel.android.muslimandquranpro

import android.content.Context
import android.net.ConnectivityManager
import androidx.fragment.app.FragmentActivity

/**
 * The current state is pushed before the network callback is registered, so a value is reported
 * even if no callback ever fires.
 */
class NetworkViewModel(private val context: FragmentActivity) : androidx.lifecycle.MutableLiveData<Boolean>() {

    val connectivityManager: ConnectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    private val networkReceiver: ReceiverDispatcher? =
        ReceiverDispatcher(this,0)

    // The same callback instance must be used for registering and unregistering
    private val networkCallback = androidx.work.impl.constraints.NetworkStateCallback(
        this,
        1
    )

    override fun onActive() {
        val isConnected = connectivityManager.activeNetworkInfo?.isConnected ?: false
        postValue(isConnected)

        connectivityManager.registerDefaultNetworkCallback(
            networkCallback
        )

    }

    /**
     * unregisterNetworkCallback throws for a callback that was never registered. The catch absorbs
     * that, so onInactive can run without a prior onActive.
     */
    override fun onInactive() {

        try {
            connectivityManager.unregisterNetworkCallback(
                networkCallback
            )

        } catch (e: Exception) {

            // Ignored when the callback is not registered
        }
    }
}
