/*
 * Applies a recent search to the trip once its serviceability check succeeds, and receives a
 * possibly null city code as its argument. It picks which end of the trip the recent fills, writes
 * the display key into that end's text state, builds location details from the recent's
 * comma-separated gps string and dispatches an update action tagged recents. If the opposite end
 * already has both a screen-state address and non-blank local text, it also calls
 * onLocationConfirmed with the source first, the destination second and false as the flag. The
 * text state is written before the update action is dispatched.
 */
package com.lorralin.feature.ondcAuto.ui.search

import com.lorralin.feature.ondcAuto.entities.states.OndcAutoLocationSearchScreenState
import com.alrovex.flywheel.Action
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.lorralin.feature.ondcAuto.entities.actions.OndcAutoLocationSearchActions
import com.lorralin.feature.ondcAuto.entities.data.OndcLocationDetails
import com.lorralin.feature.ondcAuto.entities.data.RecentSearchData
import com.lorralin.feature.ondcAuto.helper.OndcHelper

internal class RecentSearchSelectionHandler(
    private val isDestinationField: State<Boolean>,
    private val sourceText: MutableState<String>,
    private val isSourceField: State<Boolean>,
    private val destinationText: MutableState<String>,
    private val locationKey: String,
    private val recent: RecentSearchData,
    private val onEvent: (Action) -> Unit,
    private val onLocationConfirmed: (OndcLocationDetails?, OndcLocationDetails?, Boolean) -> Unit,
    private val screenState: State<OndcAutoLocationSearchScreenState>
) : Function1<String?, Unit> {
    override fun invoke(it: String?) {
        when {
            // An active destination field always takes the pick. Otherwise a blank source is
            // filled first, and if the source is already filled the pick goes to the destination.
            // For example, with no destination flag and source text "Home", the else branch sets
            // the destination.
            isDestinationField.value || sourceText.value.isBlank() -> {
                // Within this branch, an active destination field sends the pick to the destination;
                // otherwise it fills the source.
                if (isDestinationField.value) {
                    destinationText.value = locationKey
                    // gps must hold at least two comma-separated numbers, latitude first and
                    // longitude second. A missing comma throws IndexOutOfBoundsException and a
                    // non-numeric part throws NumberFormatException, after the text state has
                    // changed but before any event is sent. Only a formatted value that fails to
                    // parse back becomes null.
                    val selectedLocation = OndcLocationDetails(
                        recent.gps,
                        recent.address,
                        OndcHelper.decimalFormattedForLocation(recent.gps.split(",")[0].toDouble()).toDoubleOrNull(),
                        OndcHelper.decimalFormattedForLocation(recent.gps.split(",")[1].toDouble()).toDoubleOrNull(),
                        locationDisplayName = locationKey,
                        cityCode = it
                    )
                    onEvent(
                        OndcAutoLocationSearchActions.UpdateDestinationLocationAction(
                            location = selectedLocation,
                            selectionSource = "recents"
                        )
                    )
                    // The opposite end comes from screen state and this end from the details just
                    // built, so confirmation does not wait for the dispatched update to land.
                    if (screenState.value.sourceText.address.isNullOrBlank().not() && sourceText.value.isNotBlank()) {
                        onLocationConfirmed(
                            screenState.value.sourceText,
                            selectedLocation,
                            false
                        )
                    }
                } else {
                    // These are the same steps as the destination branch, applied to the source.
                    sourceText.value = locationKey
                    val selectedLocation = OndcLocationDetails(
                        recent.gps,
                        recent.address,
                        latitude = OndcHelper.decimalFormattedForLocation(recent.gps.split(",")[0].toDouble())
                            .toDoubleOrNull(),
                        longitude = OndcHelper.decimalFormattedForLocation(recent.gps.split(",")[1].toDouble())
                            .toDoubleOrNull(),
                        locationDisplayName = locationKey,
                        cityCode = it
                    )
                    onEvent(
                        OndcAutoLocationSearchActions.UpdateSourceLocationAction(
                            location = selectedLocation,
                            selectionSource = "recents"

                        )
                    )
                    if (screenState.value.destinationText.address.isNullOrBlank()
                            .not() && destinationText.value.isNotBlank()
                    ) {
                        onLocationConfirmed(
                            selectedLocation,
                            screenState.value.destinationText,
                            false
                        )
                    }
                }
            }

            else -> {
                // This branch runs only when the destination field is inactive and the source text
                // is already filled, so the pick completes the trip at the destination.
                destinationText.value = locationKey
                val selectedLocation = OndcLocationDetails(
                    recent.gps,
                    address = recent.address,
                    latitude = OndcHelper.decimalFormattedForLocation(recent.gps.split(",")[0].toDouble())
                        .toDoubleOrNull(),
                    longitude = OndcHelper.decimalFormattedForLocation(recent.gps.split(",")[1].toDouble())
                        .toDoubleOrNull(),
                    locationDisplayName = locationKey,
                    cityCode = it
                )
                onEvent(
                    OndcAutoLocationSearchActions.UpdateDestinationLocationAction(
                        location = selectedLocation,
                        selectionSource = "recents"
                    )
                )

                if (screenState.value.sourceText.address.isNullOrBlank()
                        .not() && sourceText.value.isNotBlank()
                ) {
                    onLocationConfirmed(screenState.value.sourceText, selectedLocation, false)
                }
            }

        }

    }
}
