/*
 * Holds the journey details for a payment summary in one immutable value: cities, onward and
 * return dates and times, seat count, operator name and an optional offer.
 */
package com.lorralin.feature.payment.entities.data

/**
 * isRoundTripBooking is not derived from the return fields, so callers must keep it consistent
 * with them; return fields have defaults and may be omitted.
 */
data class JourneySummaryData(
    val sourceCityName: String,
    val destinationCityName: String,
    val onwardDateOfJourney: String,
    val onwardBoardingPointTime: String? = "",
    val returnDateOfJourney: String? = "",
    val returnBoardingPointTime: String? = "",
    val numberSeatsSelected: String,
    val isRoundTripBooking: Boolean,
    val selectedTabPosition: Int = 0,
    val travelName: String?,
    val hotDealOfferDataProperties: HotDealOfferData? = null,
    val onwardDpTime: String? = "",
    val onwardDpDate: String? = "",
    val onwardDpName: String? = "",
    val onwardBpName: String? = ""
)
