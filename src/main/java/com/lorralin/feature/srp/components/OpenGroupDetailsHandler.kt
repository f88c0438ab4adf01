/*
 * Turns a nullable navigation callback into a click handler that wraps the clicked feature item
 * and its position params in an OpenGroupDetailsScreen action.
 */
package com.lorralin.feature.srp.components

import com.lorralin.feature.srp.entities.actions.SrpNavigateAction
import com.lorralin.feature.srp.entities.general.ProgrammeFeatureItem
import com.lorralin.feature.srp.entities.general.ProgrammeFeaturePositionParam

/**
 * If onAction is null, the returned handler does nothing.
 */
internal fun OpenGroupDetailsHandler(
    onAction: ((SrpNavigateAction) -> Unit)?,
): (ProgrammeFeatureItem, ProgrammeFeaturePositionParam) -> Unit = { featureItem, params ->
    onAction?.invoke(SrpNavigateAction.OpenGroupDetailsScreen(featureItem, params))
}
