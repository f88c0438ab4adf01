/*
 * Declares the Indonesian filter screen, whose initUi override only forwards the filter data and
 * action callback to SRPFilterScreen's implementation.
 */
package com.lorralin.feature.srp.country.indonesia.screens

import androidx.compose.runtime.Composable
import com.belvalix.rubi.crystals.foundation.crystal.Action
import com.lorralin.feature.srp.country.common.SRPFilterScreen
import com.lorralin.feature.srp.entities.states.SrpModifiedDataModel

class FilterScreenIDN : SRPFilterScreen() {

    @Composable
    override fun initUi(
        srpBusFilters: SrpModifiedDataModel,
        action: (Action) -> Unit,
    ) {
        super.initUi(srpBusFilters, action)

    }


}
