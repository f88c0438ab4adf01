/*
 * Stateless object usable as a click lambda; it only returns Unit.
 */
package com.belvalix.rubi.rails.gem.tracking

internal object PreviewNoOpClick3 : () -> Unit {
    override fun invoke() = Unit
}
