/*
 * Supplies the India filter screen by subclassing SRPFilterScreen with an initUi override that
 * only delegates to the parent.
 */
package com.lorralin.feature.srp.country.india.screens

import androidx.compose.runtime.Composable
import com.belvalix.rubi.crystals.foundation.crystal.Action
import com.lorralin.feature.srp.country.common.SRPFilterScreen
import com.lorralin.feature.srp.entities.states.SrpModifiedDataModel

class FilterScreenIND : SRPFilterScreen() {

    @Composable
    override fun initUi(srpBusFilters: SrpModifiedDataModel, action: (Action) -> Unit) {
        // Both arguments pass through unchanged, so filter rendering and action handling match the
        // common screen.
        super.initUi(srpBusFilters, action)
    }
}
