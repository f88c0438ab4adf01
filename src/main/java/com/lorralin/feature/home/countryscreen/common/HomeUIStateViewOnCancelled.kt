/*
 * Ignores the CancelledData argument and runs the optional callback, if present.
 */
package com.lorralin.feature.home.countryscreen.common

import com.lorralin.core.entities.home.CancelledData

internal fun cancelledDataClickHandler(callback: (() -> Unit)?): (CancelledData) -> Unit = {
    callback?.invoke()
}
