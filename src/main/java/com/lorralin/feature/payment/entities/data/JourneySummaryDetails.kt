/*
 * Groups the data a payment summary needs into one immutable value: contact and passenger details,
 * onward and optional return journeys, fare breakdowns, the payable total, summary tabs and onward
 * timeline points.
 */
package com.lorralin.feature.payment.entities.data

import com.belvalix.rubi.common.gems.timelineview.TimelineData
import com.lorralin.core.entities.payment.JourneyDetails
import com.lorralin.core.entities.payment.reqres.OrderInfoResponse

/**
 * The return-trip fields and orderInfoResponse default to null and both flags to false, so a
 * one-way summary can be built without passing them.
 */
data class JourneySummaryDetails(
    val contactDetails: ContactDetails,
    val passengerDetails : List<PassengerData>,
    val returnPassengerDetails : List<PassengerData>?=null,
    val onwardJourneyDetails : JourneyDetails,
    val returnJourneyDetails : JourneyDetails?=null,
    val fareBreakUpResponse : List<OrderInfoResponse.FareBreakUpResponse>,
    val orderInfoResponse : OrderInfoResponse?=null,
    val totalPayable:Double,
    val isRoundTripBooking:Boolean =false,
    val summaryTabDetailsList : List<SummaryTabDetails>,
    val onwardSourceTimeLineData : TimelineData?,
    val onwardDestinationTimeLineData : TimelineData?,
    val isStageCarrier : Boolean = false,
    val roundTripFareBreakUpDetails : List<OrderInfoResponse.FareBreakUpResponse>?=null
)
