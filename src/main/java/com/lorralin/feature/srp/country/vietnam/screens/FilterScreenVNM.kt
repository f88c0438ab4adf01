/*
 * Subclass of SRPFilterScreen whose initUi adds nothing of its own, passing the filter data model
 * and action callback unchanged to the parent's composable.
 */
package com.lorralin.feature.srp.country.vietnam.screens

import androidx.compose.runtime.Composable
import com.belvalix.rubi.crystals.foundation.crystal.Action
import com.lorralin.feature.srp.country.common.SRPFilterScreen
import com.lorralin.feature.srp.entities.states.SrpModifiedDataModel

class FilterScreenVNM : SRPFilterScreen() {

    @Composable
    override fun initUi(srpBusFilters: SrpModifiedDataModel, action: (Action) -> Unit) {
        super.initUi(srpBusFilters, action)
    }
}
