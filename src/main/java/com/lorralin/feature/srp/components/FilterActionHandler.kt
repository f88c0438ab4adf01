package com.lorralin.feature.srp.components

import com.belvalix.rubi.common.gems.filters.InlineFilterAction
import com.lorralin.feature.srp.entities.actions.SrpNavigateAction

class FilterActionHandler(private val onAction: (SrpNavigateAction) -> Unit) : (InlineFilterAction) -> Unit {
    override operator fun invoke(it: InlineFilterAction) {
        // Every inline filter action goes to performFilterAction with this callback.
        performFilterAction(onAction, it)
    }
}
