/*
 * Adapts a two-argument click callback for a programme feature item into navigation. It wraps the
 * item and its position parameters in an OpenGroupDetailsScreen action and passes that to onAction
 * when onAction is present.
 */
package com.lorralin.feature.srp.country.common

import com.lorralin.feature.srp.entities.actions.SrpNavigateAction
import com.lorralin.feature.srp.entities.general.ProgrammeFeatureItem
import com.lorralin.feature.srp.entities.general.ProgrammeFeaturePositionParam

internal class ProgrammeFeatureOpenHandler(
    private val onAction: ((SrpNavigateAction) -> Unit)?
) : (ProgrammeFeatureItem, ProgrammeFeaturePositionParam) -> Unit {
    override fun invoke(item: ProgrammeFeatureItem, params: ProgrammeFeaturePositionParam) {
        onAction?.invoke(SrpNavigateAction.OpenGroupDetailsScreen(item, params))
    }
}
