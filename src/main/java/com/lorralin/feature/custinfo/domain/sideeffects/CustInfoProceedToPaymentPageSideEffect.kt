package com.lorralin.feature.custinfo.domain.sideeffects

import com.lorralin.feature.custinfo.entities.states.CustInfoScreenState

/**
 * Uses passenger seats when present, else the intent's selected seats, e.g. none listed and 2
 * selected gives 2.
 */
fun getTotalSelectedSeatsCount(state: CustInfoScreenState): Int? {
    val paxDetails = state.custInfoScreenItemStates[15] as CustInfoScreenState.PassengerDetailsItemState?
    return if (paxDetails?.listOfSeats.isNullOrEmpty()) state.custInfoIntentData?.onwardTripData?.selectedSeats?.size
    else paxDetails?.listOfSeats?.size
}
