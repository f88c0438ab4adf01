/*
 * Callback that takes an optional string, ignores it and returns Unit.
 */
package com.lorralin.feature.custinfo.domain.sideeffects

internal object InitialCityDataStringCallback : (String?) -> Unit {
    override fun invoke(p1: String?) = Unit
}
