package com.lorralin.feature.srp.country.india.screens

import com.belvalix.rubi.common.gems.filters.InlineFilterAction
import com.lorralin.feature.srp.country.common.performFilterAction

/**
 * Forwards to performFilterAction. `it` is the action and onAction is the callback.
 */
internal fun IndInlineFilterActionHandler(onAction: (InlineFilterAction) -> Unit, it: InlineFilterAction) {
    performFilterAction(onAction, it)
}
