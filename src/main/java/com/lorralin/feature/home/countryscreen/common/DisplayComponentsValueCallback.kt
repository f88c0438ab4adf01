/*
 * Adapts an optional (Int, String) callback; null yields a no-op.
 */
package com.lorralin.feature.home.countryscreen.common

internal fun valueCallbackHandler(callback: ((Int, String) -> Unit)?): (Int, String) -> Unit = { i, s ->
    callback?.invoke(i, s)
}
