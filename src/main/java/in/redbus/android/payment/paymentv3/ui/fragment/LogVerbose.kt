package `in`.redbus.android.payment.paymentv3.ui.fragment

import android.util.Log

/**
 * Logs the message at verbose level under this tag.
 */
internal fun String.logVerbose(message: String) {
    Log.v(this, message)
}
