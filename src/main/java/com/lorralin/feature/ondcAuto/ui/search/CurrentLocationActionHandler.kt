/*
 * Handles taps on the current-location row of the location search list. Every click or action tap
 * first reports CurrentLocationClicked with the given label. Then it checks the screen state for
 * both GPS and fine-location permission. With both, it starts setUserLocation, passing a
 * LocationSelectedHandler that forwards the result, and marks the selection text. Otherwise it
 * only calls the unavailable callback.
 */
package com.lorralin.feature.ondcAuto.ui.search

import com.alrovex.flywheel.Action
import com.lorralin.feature.ondcAuto.entities.states.OndcAutoLocationSearchScreenState
import android.app.Activity
import android.location.Geocoder
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.belvalix.rubi.crystals.list.items.ListItemAction
import com.lorralin.feature.ondcAuto.entities.actions.OndcAutoLocationSearchActions
import com.lorralin.feature.ondcAuto.entities.data.OndcLocationDetails
import kotlinx.coroutines.CoroutineScope

internal class CurrentLocationActionHandler(
    val onAction: (Action) -> Unit,
    val locationLabel: String,
    val onLocationUnavailable: () -> Unit,
    val activity: Activity,
    val scope: CoroutineScope,
    val geocoder: Geocoder,
    val selectedText: MutableState<String?>,
    val screenState: State<OndcAutoLocationSearchScreenState>,
    val searchText: MutableState<String>,
    val onLocationSelected: (
        selectedLocation: OndcLocationDetails,
        pickupLocation: OndcLocationDetails?,
        isPickupSearch: Boolean,
    ) -> Unit,
) : (ListItemAction) -> Unit {
    override fun invoke(listItemAction: ListItemAction) {
        // Only item clicks and action clicks are handled; any other ListItemAction does nothing.
        when (listItemAction) {
            is ListItemAction.ItemClicked,
            is ListItemAction.actionClicked,
            -> {
                // Sent before the capability check, so the click is reported even when the
                // location turns out to be unavailable.
                onAction(OndcAutoLocationSearchActions.CurrentLocationClicked(locationLabel))
                val canUseCurrentLocation =
                    screenState.value.isGpsEnabled && screenState.value.isFineLocationPermissionGranted
                if (canUseCurrentLocation) {
                    setUserLocation(
                        context = activity,
                        scope = scope,
                        geocoder = geocoder,
                        dispatch = onAction,
                        locationDetails = LocationSelectedHandler(
                            searchText = searchText,
                            onLocationSelected = onLocationSelected,
                            screenState = screenState,
                        ),
                    )
                    // Set once setUserLocation returns, without waiting for the handler to receive
                    // a location.
                    selectedText.value = "Current Location"
                } else {
                    // Reached when either GPS is off or the permission is missing.
                    onLocationUnavailable()
                }
            }
        }
    }
}
