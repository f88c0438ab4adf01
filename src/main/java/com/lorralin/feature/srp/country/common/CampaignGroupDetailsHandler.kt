/*
 * Wraps an optional navigation callback as a two-argument function: each call packs the feature
 * item and its position params into an OpenGroupDetailsScreen action.
 */
package com.lorralin.feature.srp.country.common

import com.lorralin.feature.srp.entities.actions.SrpNavigateAction
import com.lorralin.feature.srp.entities.general.ProgrammeFeatureItem
import com.lorralin.feature.srp.entities.general.ProgrammeFeaturePositionParam

internal class CampaignGroupDetailsHandler(
    private val onAction: ((SrpNavigateAction) -> Unit)?,
) : Function2<ProgrammeFeatureItem, ProgrammeFeaturePositionParam, Unit> {
    override fun invoke(
        featureItem: ProgrammeFeatureItem,
        params: ProgrammeFeaturePositionParam
    ) {
        // A null callback makes every call a no-op.
        onAction?.invoke(
            SrpNavigateAction.OpenGroupDetailsScreen(
                featureItem = featureItem,
                params = params
            )
        )
    }
}
