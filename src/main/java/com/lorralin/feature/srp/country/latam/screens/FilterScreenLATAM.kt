/*
 * LATAM filter screen that reuses the shared SRP filter UI unchanged, passing the filters and
 * action callback straight to the base initUi.
 */
package com.lorralin.feature.srp.country.latam.screens

import androidx.compose.runtime.Composable
import com.belvalix.rubi.crystals.foundation.crystal.Action
import com.lorralin.feature.srp.country.common.SRPFilterScreen
import com.lorralin.feature.srp.entities.states.SrpModifiedDataModel

class FilterScreenLATAM : SRPFilterScreen() {
    @Composable
    override fun initUi(srpBusFilters: SrpModifiedDataModel, action: (Action) -> Unit) {
        super.initUi(srpBusFilters, action)
    }
}
