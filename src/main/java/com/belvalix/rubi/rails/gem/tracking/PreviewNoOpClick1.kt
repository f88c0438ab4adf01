/*
 * Stateless singleton no-argument callback that does nothing when it runs.
 */
package com.belvalix.rubi.rails.gem.tracking

internal object PreviewNoOpClick1 : () -> Unit {
    override fun invoke() = Unit
}
