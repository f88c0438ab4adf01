/*
 * Turns any package action into a request to open the pilgrimage package bottom sheet.
 */
package com.lorralin.feature.srp.country.india.screens

import com.belvalix.rubi.common.gems.touristpackage.PackageActions
import com.lorralin.feature.srp.entities.actions.SrpScreenAction

internal class PilgrimagePackageAction(@JvmField val function: ((SrpScreenAction) -> Unit)?) : Function1<PackageActions, Unit> {
    override fun invoke(action: PackageActions) {
        // The received action is ignored, and nothing is sent when function is null.
        function?.invoke(SrpScreenAction.OpenPilgrimagePackageBottomSheetAction)
    }
}
