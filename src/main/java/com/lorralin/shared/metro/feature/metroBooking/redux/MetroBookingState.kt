/*
 * Holds the metro booking screen's state in one immutable data class. It carries the load status,
 * error text and loading flags. It keeps the responses from the search, order init, payment
 * conclude, home page, city and bookings calls. It also keeps the user's chosen city, source and
 * destination stations, trip and ticket quantity.
 */
package com.lorralin.shared.metro.feature.metroBooking.redux

import com.lorralin.shared.metro.feature.metroBooking.model.CitiesResponseData
import com.lorralin.shared.metro.feature.metroBooking.model.CityList
import com.lorralin.shared.metro.feature.metroBooking.model.InitCreateOrderResponse
import com.lorralin.shared.metro.feature.metroBooking.model.Item
import com.lorralin.shared.metro.feature.metroBooking.model.MetroConcludeResponse
import com.lorralin.shared.metro.feature.metroBooking.model.MetroHomeResponse
import com.lorralin.shared.metro.feature.metroBooking.model.MetroSearchResponse
import com.lorralin.shared.metro.feature.mybookings.model.OndcBookingResponse
import com.lorralin.shared.metro.feature.search.model.SearchResultOndcData
import com.lorralin.shared.metro.redux.states.AppState

/**
 * Every field has a default, so MetroBookingState() starts with status LOADING, empty error text,
 * no responses or selections, quantity 1 and every flag false. As a data class it compares by
 * value and supports copy(...).
 */
data class MetroBookingState(
    val status: AppState.Status = AppState.Status.LOADING,
    val error: String = "",
    val isLoading: Boolean = false,
    val searchResponse: MetroSearchResponse? = null,
    val isSearchInitiated: Boolean = false,
    val isInitOrderInitiated: Boolean = false,
    val initOrderResponse: InitCreateOrderResponse? = null,
    val myBookings: OndcBookingResponse? = null,
    val sourceStation: SearchResultOndcData? = null,
    val cityResponseData: CitiesResponseData? = null,
    val isHomeDataLoading : Boolean = false,
    val createPaymentAndConcludeCallResponse: MetroConcludeResponse? = null,
    val homePageData: MetroHomeResponse? = null,
    val destinationStation: SearchResultOndcData? = null,
    val selectedCity: CityList? = null,
    val selectedQuantity: Int = 1,
    val selectedOndcTrip: Item? = null,
    val resetCount: Boolean = false,
)
