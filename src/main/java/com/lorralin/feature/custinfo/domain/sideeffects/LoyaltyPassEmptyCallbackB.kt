/*
 * A second no-argument callback, separate from the first, that does nothing.
 */
package com.lorralin.feature.custinfo.domain.sideeffects

internal object LoyaltyPassEmptyCallbackB : () -> Unit {
    override fun invoke() = Unit
}
