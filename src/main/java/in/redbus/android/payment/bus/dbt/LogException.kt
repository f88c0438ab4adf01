package `in`.redbus.android.payment.bus.dbt

import android.util.Log

/**
 * Logs a caught exception with its message at error level.
 */
internal fun LOGException(message: String, e: Exception) {
    Log.e("OfflineVoucher", message, e)
}
