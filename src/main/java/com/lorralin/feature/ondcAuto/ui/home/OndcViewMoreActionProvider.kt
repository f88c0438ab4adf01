/*
 * Handles title clicks for the recent-searches header by logging an analytics action and then
 * flipping the shared view-more expansion state. Any other action type is ignored.
 */
package com.lorralin.feature.ondcAuto.ui.home

import android.location.Address
import androidx.compose.runtime.MutableState
import com.belvalix.rubi.crystals.foundation.crystal.Action
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.crystals.titles.TitleActionProvider
import com.lorralin.feature.ondcAuto.entities.actions.OndcAutoHomeActions

class OndcViewMoreActionProvider(
    val onAction: (com.alrovex.flywheel.Action) -> Unit,
    val currentAddress: MutableState<Address?>,
    val viewMoreExpanded: MutableState<Boolean>
): ActionProvider {
    override fun performedAction(action: Action) {
        when (action) {
            is TitleActionProvider.ActionClicked -> {
                // A null address or field becomes empty, so an unknown address gives the label
                // "_".
                val adminArea =  currentAddress.value?.adminArea.orEmpty()
                val locality = currentAddress.value?.locality.orEmpty()
                // The event carries the state being switched to: collapsed (false) sends true.
                onAction(
                    OndcAutoHomeActions.OnViewMoreActionClickedAnalyticAction(
                        !viewMoreExpanded.value,
                        "${adminArea}_${locality}"
                    )
                )
                // Flipping only after the event is sent keeps the reported value equal to the new
                // state.
                viewMoreExpanded.value = !viewMoreExpanded.value
            }
        }
    }
}
