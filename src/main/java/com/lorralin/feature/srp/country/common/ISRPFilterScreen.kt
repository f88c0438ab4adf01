/*
 * Declares a Compose filter screen built from SrpModifiedDataModel. Its dispatch takes the rubi
 * crystal Action type, not the flywheel one.
 */
package com.lorralin.feature.srp.country.common

import androidx.compose.runtime.Composable
import com.belvalix.rubi.crystals.foundation.crystal.Action
import com.lorralin.feature.srp.entities.states.SrpModifiedDataModel

interface ISRPFilterScreen {
    @Composable
    fun initUi(srpModifiedDataModel: SrpModifiedDataModel, dispatch: (Action) -> Unit)
}
