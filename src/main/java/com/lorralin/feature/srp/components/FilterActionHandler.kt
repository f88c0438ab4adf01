/*
 * Adapts a flywheel action callback into a function that inline filter components can call.
 */
package com.lorralin.feature.srp.components

import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.filters.InlineFilterAction
import com.lorralin.feature.srp.country.common.performFilterAction

class FilterActionHandler(private val onAction: (Action) -> Unit) : (InlineFilterAction) -> Unit {
    override operator fun invoke(it: InlineFilterAction) {
        // Hands both the callback and the filter action to performFilterAction.
        performFilterAction(onAction, it)
    }
}
