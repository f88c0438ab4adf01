package `in`.redbus.android.deeplink

import android.app.Activity
import android.content.Context
import android.content.Intent
import `in`.redbus.android.data.objects.PendingActions

/**
 * What the rest of the app asks of the deep link module: the screens that resolve links and the
 * notification actions built from a push.
 */
interface DeeplinkCommunicator {
    fun getLaunchIntent(activity: Activity, intent: Intent): Intent
    fun getDeepLinkDispatchActivityIntent(context: Context): Intent
    fun getDeepLinkActivityIntent(context: Context): Intent
    fun getNotificationPendingActions(intent: Intent): Array<PendingActions>
    fun getMultipleNotificationPendingActions(intent: Intent, requestCode: Int): Array<PendingActions>
}

/**
 * Gives the app the deep link module's communicator.
 */
class DeepLinkHelper {
    companion object {
        fun getDeeplinkCommunicatorInstance(): DeeplinkCommunicator = DeeplinkCommunicatorImpl
    }

    private object DeeplinkCommunicatorImpl : DeeplinkCommunicator {
        override fun getLaunchIntent(activity: Activity, intent: Intent): Intent =
            IntentHelper.getLaunchIntent(activity, intent)

        override fun getDeepLinkDispatchActivityIntent(context: Context): Intent =
            Intent(context, DeeplinkDispatchActivity::class.java)

        override fun getDeepLinkActivityIntent(context: Context): Intent =
            Intent(context, DeepLinkingActivity::class.java)

        override fun getNotificationPendingActions(intent: Intent): Array<PendingActions> =
            IntentHelper.getNotificationPendingActions(intent)

        override fun getMultipleNotificationPendingActions(intent: Intent, requestCode: Int): Array<PendingActions> =
            IntentHelper.getMultipleNotificationPendingActions(intent, requestCode)
    }
}
