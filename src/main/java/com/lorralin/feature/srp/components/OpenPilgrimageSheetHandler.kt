/*
 * Builds a card action handler that ignores the PackageActions it receives and always emits the
 * action that opens the pilgrimage package bottom sheet.
 */
package com.lorralin.feature.srp.components

import com.belvalix.rubi.common.gems.touristpackage.PackageActions
import com.lorralin.feature.srp.entities.actions.SrpScreenAction

internal fun OpenPilgrimageSheetHandler(
    onAction: ((SrpScreenAction) -> Unit)?
): (PackageActions) -> Unit = {
    onAction?.invoke(SrpScreenAction.OpenPilgrimagePackageBottomSheetAction)
}
