/*
 * Callback that does nothing, for places needing a no-argument handler.
 */
package com.lorralin.feature.custinfo.domain.sideeffects

internal object InitialCityDataEmptyCallbackA : () -> Unit {
    override fun invoke() = Unit
}
