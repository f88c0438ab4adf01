package com.lorralin.tracking.listener

import android.content.Context
import com.google.android.gms.common.api.ResolvableApiException

/**
 * Result of checking the device location settings; a resolvable exception comes with a "not
 * enabled" result when the user can be asked to turn location on.
 */
interface CheckGpsEnabledListener {
    fun checkGpsEnabled(context: Context, gpsEnabled: Boolean, resolveApiException: ResolvableApiException? = null)
}
