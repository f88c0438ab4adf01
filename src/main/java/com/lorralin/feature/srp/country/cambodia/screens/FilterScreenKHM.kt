/*
 * Country filter screen that inherits SRPFilterScreen; its initUi override only passes the filters
 * and the action callback to the parent composable.
 */
package com.lorralin.feature.srp.country.cambodia.screens

import androidx.compose.runtime.Composable
import com.belvalix.rubi.crystals.foundation.crystal.Action
import com.lorralin.feature.srp.country.common.SRPFilterScreen
import com.lorralin.feature.srp.entities.states.SrpModifiedDataModel

class FilterScreenKHM:SRPFilterScreen() {

    @Composable
    override fun initUi(srpBusFilters: SrpModifiedDataModel, action:  (Action) -> Unit) {
        super.initUi(srpBusFilters, action)

    }
}
