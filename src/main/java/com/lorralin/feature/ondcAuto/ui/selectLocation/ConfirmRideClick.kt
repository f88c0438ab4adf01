/*
 * Turns a ride-list click into a confirm-ride request: it takes the selected search result and its
 * vehicle from the booking state and dispatches one GetConfirmRideAction unless a confirmation is
 * already loading.
 */
package com.lorralin.feature.ondcAuto.ui.selectLocation

import com.lorralin.feature.ondcAuto.entities.states.OndcAutoBookingFlowScreenState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import com.lorralin.feature.ondcAuto.entities.actions.OndcAutoBookingFlowActions
import com.lorralin.feature.ondcAuto.ui.bottomsheets.LoaderState

internal class ConfirmRideClick(
    private val selectedIndex: MutableIntState,
    private val bookingState: State<OndcAutoBookingFlowScreenState>,
    private val onAction: (OndcAutoBookingFlowActions) -> Unit,
    private val providerIndex: MutableIntState,
) : () -> Unit {
    override fun invoke() {
        // getOrNull turns an out-of-range selectedIndex, or a missing response or item list, into
        // null, so the click does nothing.
        val selectedRide =
            bookingState.value.ondcAutoSearchListResponse?.items?.getOrNull(selectedIndex.intValue)
        selectedRide?.let { item ->
            item.vehicle?.let {
                // Skips dispatch while the loader is CONFIRMINGRIDE, so repeated taps during a
                // confirmation add no requests.
                if (bookingState.value.loaderState != LoaderState.CONFIRMINGRIDE) {
                    // A missing category name or price is sent as an empty string; the provider
                    // data comes from getProviderData with the current provider index.
                    onAction.invoke(
                        OndcAutoBookingFlowActions.GetConfirmRideAction(
                            item.categoryDisplayName ?: "",
                            it,
                            getProviderData(
                                item,
                                providerIndex.intValue
                            ),
                            item.categoryPrice?.value
                                ?: ""
                        )
                    )
                }
            }
        }
    }

}
