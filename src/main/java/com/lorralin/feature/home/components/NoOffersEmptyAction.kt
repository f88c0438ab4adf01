/*
 * A no-argument callback that does nothing when it is invoked.
 */
package com.lorralin.feature.home.components

internal object NoOffersEmptyAction : Function0<Unit> {
    override fun invoke() {
    }
}
