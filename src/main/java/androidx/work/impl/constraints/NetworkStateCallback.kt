package androidx.work.impl.constraints

import android.net.ConnectivityManager
import android.net.Network
import com.selsavel.android.muslimandquranpro.NetworkViewModel

/**
 * Network callback that tells its target whether a network is there. Kind 1 serves a
 * NetworkViewModel.
 */
class NetworkStateCallback(private val target: Any, private val kind: Int) : ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        if (kind == 1) (target as NetworkViewModel).postValue(true)
    }

    override fun onLost(network: Network) {
        if (kind == 1) (target as NetworkViewModel).postValue(false)
    }
}
