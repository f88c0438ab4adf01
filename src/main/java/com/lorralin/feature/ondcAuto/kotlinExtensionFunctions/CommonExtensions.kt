/*
 * Registers broadcast receivers with the export flag Android 13 and later expect, and parses
 * nullable strings to Double with a zero fallback.
 */
package com.lorralin.feature.ondcAuto.kotlinExtensionFunctions

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.os.Build

fun Context.registerBroadCastReceiver(
    receiver: BroadcastReceiver,
    intentFilter: IntentFilter,
    receiverType: Int? = null
) {
    // On Android 13 and later a null receiverType defaults to not exported; older versions take no
    // flag at all.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        registerReceiver(
            receiver,
            intentFilter,
            receiverType ?: Context.RECEIVER_NOT_EXPORTED
        )
    } else {
        registerReceiver(receiver, intentFilter)
    }
}

/**
 * Null or unparsable text gives 0.0, e.g. "12.5" gives 12.5 and "abc" gives 0.0.
 */
fun String?.toDouble() = this?.toDoubleOrNull() ?: 0.0
