/*
 * Starts the selection of a recent search. A click on the row asks for a serviceability check of
 * that recent location, and the field update waits for a RecentSearchSelectionHandler passed as
 * the check's success callback. The text states, field flags and screen state are handed on
 * unchanged, so the later handler reads and writes the same state the screen uses. Nothing is
 * filled in here, and whether the callback runs depends on whoever handles the dispatched action.
 */
package com.lorralin.feature.ondcAuto.ui.search

import com.lorralin.feature.ondcAuto.entities.states.OndcAutoLocationSearchScreenState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.belvalix.rubi.crystals.list.items.ListItemAction
import com.lorralin.feature.ondcAuto.entities.actions.OndcAutoLocationSearchActions
import com.lorralin.feature.ondcAuto.entities.data.OndcLocationDetails
import com.lorralin.feature.ondcAuto.entities.data.OndcLocationRequestData
import com.lorralin.feature.ondcAuto.entities.data.RecentSearchData

internal class RecentSearchActionHandler(
    private val onEvent: (Any) -> Unit,
    private val recent: RecentSearchData,
    private val fieldKey: String,
    private val screenState: State<OndcAutoLocationSearchScreenState>,
    private val isDestinationField: State<Boolean>,
    private val sourceText: MutableState<String>,
    private val isSourceField: State<Boolean>,
    private val destinationText: MutableState<String>,
    private val onLocationConfirmed: (OndcLocationDetails?, OndcLocationDetails?, Boolean) -> Unit

) : Function1<ListItemAction, Unit> {
    override fun invoke(it: ListItemAction) {

        if (it is ListItemAction.ItemClicked || it is ListItemAction.actionClicked) {
            // Clicks are dropped while a serviceability check is loading, so a second click cannot
            // start another check before the first one finishes.
            if (screenState.value.isServiceableApiLoading.not()) {
                // A null address is sent as an empty string, and fieldKey serves as the city name
                // here and as the display text later. onEvent takes Any, which Kotlin accepts
                // where the selection handler expects (Action) -> Unit.
                onEvent(
                    OndcAutoLocationSearchActions.CheckIfSelectedLocationIsServiceableAction(
                        location = OndcLocationRequestData(
                            address = recent.address ?: "",
                            gps = recent.gps
                        ),
                        isPickup = true,
                        cityName = fieldKey,
                        onSuccess = RecentSearchSelectionHandler(
                            destinationText = destinationText,
                            sourceText = sourceText,
                            onEvent = onEvent,
                            recent = recent,
                            locationKey = fieldKey,
                            isDestinationField = isDestinationField,
                            isSourceField = isSourceField,
                            onLocationConfirmed = onLocationConfirmed,
                            screenState = screenState
                        )
                    )
                )
            }
        }
    }
}
