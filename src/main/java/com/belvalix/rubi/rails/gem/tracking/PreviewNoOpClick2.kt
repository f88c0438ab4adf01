/*
 * Singleton no-argument click callback; invoking it has no effect at all.
 */
package com.belvalix.rubi.rails.gem.tracking

internal object PreviewNoOpClick2 : () -> Unit {
    override fun invoke() = Unit
}
