package com.lorralin.redpay.foundation.domain.sideeffects.transactionsteps

import android.util.Log

/**
 * Logs the message at debug level under this tag; the message is built only when logged.
 */
internal infix fun String.logDebugWith(message: () -> String) {
    Log.d(this, message())
}
