package com.lorralin.redpay.juspayv2.domain.sideeffects

import android.util.Log

/**
 * Error-level logging for the DortaRix side effects.
 */
internal object Logger {
    fun e(tag: String, message: String) {
        Log.e(tag, message)
    }
}
