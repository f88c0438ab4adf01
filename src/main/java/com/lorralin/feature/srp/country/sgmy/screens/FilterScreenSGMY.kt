/*
 * Supplies the SGMY filter screen by reusing the common SRP filter screen unchanged.
 */
package com.lorralin.feature.srp.country.sgmy.screens

import androidx.compose.runtime.Composable
import com.belvalix.rubi.crystals.foundation.crystal.Action
import com.lorralin.feature.srp.country.common.SRPFilterScreen
import com.lorralin.feature.srp.entities.states.SrpModifiedDataModel

class FilterScreenSGMY : SRPFilterScreen() {
    @Composable
    override fun initUi(srpBusFilters: SrpModifiedDataModel, action: (Action) -> Unit) {
        // This only delegates, so filters and actions behave exactly as they do in the base
        // screen.
        super.initUi(srpBusFilters, action)
    }
}
