/*
 * Holds one Handler bound to the main looper; PublishedApi lets public inline functions reach it.
 */
package com.lorralin.core.utils.flywheelUtils

import android.os.Handler
import android.os.Looper

@PublishedApi
internal object ContextHelper {
    val handler = Handler(Looper.getMainLooper())
}
