package com.lorralin.redpay.foundationv2.domain.sideeffects.wallet

import android.util.Log
import com.lorralin.redpay.foundationv2.base.RedPaySideEffect

/**
 * Logs the message at debug level under the side effect's TAG.
 */
internal fun RedPaySideEffect.logData(message: String) {
    Log.d(TAG, message)
}
