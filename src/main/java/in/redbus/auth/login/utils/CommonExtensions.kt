/*
 * Registers an SMS broadcast receiver, choosing the registration call by Android version so an
 * export flag is passed from API 33 on.
 */
package `in`.redbus.auth.login.utils

import android.content.Context
import android.content.IntentFilter
import android.os.Build
import `in`.redbus.android.receiver.SMSBroadcastReceiver

fun registerBroadCastReceiver(
    context: Context,
    receiver: SMSBroadcastReceiver,
    intentFilter: IntentFilter,
    receiverType: Int?
) {
    // From API 33 a receiverType given by the caller is used; below API 33 it is ignored.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        // Without an explicit flag the receiver is registered as not exported
        context.registerReceiver(
            receiver,
            intentFilter,
            receiverType ?: Context.RECEIVER_NOT_EXPORTED
        )
    } else {
        context.registerReceiver(receiver, intentFilter)
    }
}
