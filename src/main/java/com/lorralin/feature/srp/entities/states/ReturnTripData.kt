/*
 * Carries the return-trip choices: opt-in, single-lady and nudge flags, onward and return dates,
 * chosen operator and route, and booking type.
 */
package com.lorralin.feature.srp.entities.states

import androidx.compose.runtime.internal.StabilityInferred
import com.lorralin.core.utils.data.DateOfJourneyData

@StabilityInferred(parameters = 0)
data class ReturnTripData (
    val isUserOptedForReturnTripFlow : Boolean = false,
    val isSingleLadySelected : Boolean = false,
    val isRoundTripNudgeShown : Boolean = false,
    val selectedReturnTripDate : DateOfJourneyData ?= null,
    val selectedOperatorId : Int = 0,
    val selectedRouteId : Int = 0,
    val bookingType: BookingType = BookingType.NONE,
    val isRoundFlowEnabled : Boolean = false,
    val selectedOnwardTripDate : DateOfJourneyData ?= null,
    val isReturnDateSelectedOnHome : Boolean = false
)
