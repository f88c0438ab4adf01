/*
 * Computes the metro booking slice of the app state for each dispatched action, returning a copy
 * of state.metroBooking in which only the fields that action touches are changed. Request actions
 * raise a busy flag (isLoading, isSearchInitiated or isHomeDataLoading) or set LOADING, and their
 * Success and Failure actions lower that flag and store a result or set ERROR. Selection actions
 * write station, city, quantity, trip and counter values straight into the slice. Any other action
 * returns the slice as it was.
 */
package com.lorralin.shared.metro.feature.metroBooking.redux

import com.lorralin.shared.metro.feature.mybookings.redux.OndcBookingRequest
import com.lorralin.shared.metro.redux.states.AppState
import tw.geothings.rekotlin.Action

fun metroBookingReducer(action: Action, state: AppState) : MetroBookingState {
    return when (action) {
        is MetroSearchRequest.FetchMetroSearchData -> {
            // Both status and isLoading are raised here, and the Success and Failure branches
            // below reset isLoading to false.
            state.metroBooking.copy(status = AppState.Status.LOADING, isLoading = true)
        }

        is MetroSearchRequest.FetchMetroSearchData.Success -> {
            state.metroBooking.copy(
                status = AppState.Status.SUCCESS,
                searchResponse = action.result,
                isLoading = false
            )
        }

        is MetroSearchRequest.FetchMetroSearchData.Failure -> {
            state.metroBooking.copy(status = AppState.Status.ERROR, isLoading = false)
        }

        is MetroSearchRequest.ClearSearchResponse -> {
            // Only the search result is dropped. Status, stations and the other fields are kept.
            state.metroBooking.copy(searchResponse = null)
        }

        is MetroSearchRequest.ToggleSourceDestinationAction -> {
            // Swaps the two stations in one copy, reading both from the old slice. For example,
            // source A and destination B become source B and destination A. Status is set to
            // SUCCESS whatever it was before.
            state.metroBooking.copy(
                status = AppState.Status.SUCCESS,
                sourceStation = state.metroBooking.destinationStation,
                destinationStation = state.metroBooking.sourceStation
            )
        }

        is MetroSearchRequest.UpdateDestinationAction -> {
            state.metroBooking.copy(destinationStation = action.destination)
        }

        is MetroSearchRequest.UpdateSourceAction -> {
            state.metroBooking.copy(sourceStation = action.source)
        }

        is InitOrderRequest.CreateMetroOrder -> {
           // Only isSearchInitiated is raised, so status keeps its previous value until Success or
           // Failure arrives.
           state.metroBooking.copy(isSearchInitiated = true)
        }

        is InitOrderRequest.CreateMetroOrder.Success -> {
            state.metroBooking.copy(
                status = AppState.Status.SUCCESS,
                isSearchInitiated = false,
                initOrderResponse = action.result
            )
        }

        is InitOrderRequest.CreateMetroOrder.Failure -> {
            state.metroBooking.copy(status = AppState.Status.ERROR, isSearchInitiated = false)
        }

        is InitOrderRequest.SearchAndInitCreateMetroOrder -> {
            state.metroBooking.copy(isSearchInitiated = true)
        }

        is InitOrderRequest.SearchAndInitCreateMetroOrder.Success -> {
            state.metroBooking.copy(
                status = AppState.Status.SUCCESS,
                isSearchInitiated = false,
                initOrderResponse = action.result
            )
        }

        is InitOrderRequest.SearchAndInitCreateMetroOrder.Failure -> {
            state.metroBooking.copy(status = AppState.Status.ERROR, isSearchInitiated = false)
        }

        is InitOrderRequest.ClearOrderResponse -> {
            state.metroBooking.copy(initOrderResponse = null)
        }

        is InitOrderRequest.ClearSearchResponseTransactionId -> {
            // Blanks only the transaction id and keeps the rest of the search response. If there
            // is no search response, the safe call leaves it null.
            state.metroBooking.copy(
                searchResponse = state.metroBooking.searchResponse?.copy(
                    txnId = ""
                )
            )
        }

        is MetroCityRequest.FetchMetroCities -> {
            // Unlike the search fetch, this sets LOADING without touching isLoading.
            state.metroBooking.copy(status = AppState.Status.LOADING)
        }

        is MetroCityRequest.FetchMetroCities.Success -> {
            state.metroBooking.copy(
                status = AppState.Status.SUCCESS,
                cityResponseData = action.result
            )
        }

        is MetroCityRequest.FetchMetroCities.Failure -> {
            // Status moves from the LOADING value set by the fetch to ERROR. If
            // message is nullable and null, the stored text is "null".
            state.metroBooking.copy(
                status = AppState.Status.ERROR,
                error = action.message.toString()
            )
        }

        is OndcBookingRequest.FetchOndcMyBookingsData.Success -> {
            // Handles only the success of the bookings fetch from the mybookings feature. Other
            // outcomes of that fetch fall through to the else branch.
            state.metroBooking.copy(
                myBookings = action.myBookings
            )
        }

        is MetroSearchRequest.UpdateSelectedCityAction -> {
            state.metroBooking.copy(selectedCity = action.city)
        }

        is MetroSearchRequest.UpdateTicketQuantityAction -> {
            state.metroBooking.copy(selectedQuantity = action.quantity)
        }

        is MetroSearchRequest.UpdateSelectedOndcTripAction -> {
            state.metroBooking.copy(selectedOndcTrip = action.tripType)
        }

        is MetroSearchRequest.ResetCounterAction -> {
            state.metroBooking.copy(resetCount = action.reset)
        }

        is MetroCreatePaymentAndConcludeRequest.MakeCreatePaymentAndConcludeCallRequest -> {
            state.metroBooking.copy(isSearchInitiated = true)
        }

        is MetroCreatePaymentAndConcludeRequest.MakeCreatePaymentAndConcludeCallRequest.Success -> {
            // The flag stays true only when the stored order's total payable amount converts to
            // exactly 0.0. For example, a total of 0 gives true and a total of 45 gives false. If
            // the order response, its price or its total is null, the comparison is null == 0.0,
            // which gives false.
            state.metroBooking.copy(
                isSearchInitiated = state.metroBooking.initOrderResponse?.initPrice?.totalPayableAmount?.toDouble() == 0.0,
                createPaymentAndConcludeCallResponse = action.result
            )
        }

        is MetroCreatePaymentAndConcludeRequest.MakeCreatePaymentAndConcludeCallRequest.Failure -> {
            state.metroBooking.copy(
                status = AppState.Status.ERROR,
                isSearchInitiated = false
            )
        }

        is MetroHomeRequest.FetchMetroHomeData -> {
            // Home loading is tracked only through isHomeDataLoading, and status is set to SUCCESS
            // here as well as in both outcome branches.
            state.metroBooking.copy(
                status = AppState.Status.SUCCESS,
                isHomeDataLoading = true
            )
        }

        is MetroHomeRequest.FetchMetroHomeData.Failure -> {
            // A failed home fetch lowers the flag and keeps the previous homePageData.
            state.metroBooking.copy(
                status = AppState.Status.SUCCESS,
                isHomeDataLoading = false
            )
        }

        is MetroHomeRequest.FetchMetroHomeData.Success -> {
            state.metroBooking.copy(
                status = AppState.Status.SUCCESS,
                isHomeDataLoading = false,
                homePageData = action.result
            )
        }

        else -> {
            // Returns the same instance unchanged, so actions handled by other reducers leave this
            // slice untouched.
            state.metroBooking
        }
    }
}
