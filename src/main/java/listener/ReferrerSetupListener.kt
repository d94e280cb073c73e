package listener

import android.content.ServiceConnection
import app.widget.billing.WidgetBillingListener
import com.selsavel.android.muslimandquranpro.MyFirebaseMessagingService
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences

/**
 * Ends the install referrer setup: 0 means connected, any other result that the service can't be
 * had. Either way the token is then registered, and a bound service is let go.
 */
class ReferrerSetupListener(
    private val client: WidgetBillingListener,
    private val preferences: AppSharedPreferences,
    private val service: MyFirebaseMessagingService,
    private val token: String
) {

    fun notifyResult(result: Int) {
        val connection = client.provider
        if (result == 0 && connection is ServiceConnection) {
            client.context.unbindService(connection)
            client.widgetId = 3
        }
        service.registerDeviceToken(preferences, token)
    }
}
