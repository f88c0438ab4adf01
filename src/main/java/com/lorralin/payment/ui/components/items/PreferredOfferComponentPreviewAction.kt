/*
 * Action sink that ignores every action it receives and returns Unit.
 */
package com.lorralin.payment.ui.components.items

import com.alrovex.flywheel.Action

internal object PreferredOfferComponentPreviewAction : (Action) -> Unit {
    override fun invoke(action: Action) = Unit
}
