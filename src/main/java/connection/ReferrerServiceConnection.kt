package connection

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import app.widget.billing.WidgetBillingListener
import listener.ReferrerSetupListener

/**
 * Connection to the Play Store's install referrer service. The client keeps the bound service in
 * appWidgetManager and its state in widgetId: 2 connected, 0 disconnected.
 */
class ReferrerServiceConnection(
    private val client: WidgetBillingListener,
    private val listener: ReferrerSetupListener
) : ServiceConnection {

    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        client.appWidgetManager = service
        client.widgetId = 2
        listener.notifyResult(0)
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        client.appWidgetManager = null
        client.widgetId = 0
    }
}
