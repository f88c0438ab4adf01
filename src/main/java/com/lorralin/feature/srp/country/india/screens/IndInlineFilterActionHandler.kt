/*
 * Forwards an inline filter action, together with the caller's action callback, to the shared
 * performFilterAction.
 */
package com.lorralin.feature.srp.country.india.screens

import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.filters.InlineFilterAction
import com.lorralin.feature.srp.country.common.performFilterAction

internal fun IndInlineFilterActionHandler(onAction: (Action) -> Unit, it: InlineFilterAction) {
    performFilterAction(onAction, it)
}
