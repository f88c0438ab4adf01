package com.lorralin.feature.seatlayout.entities.general

/**
 * Data class to hold all parameters for the seat layout load event.
 */
data class SeatLayoutLoadEventData(
    // Basic trip information
    val isLmb: Boolean = false,
    val isNudgesDisplayed: Boolean = false,
    val source: String,
    val destination: String,
    val doj: String,
    val rtc: String = "Private",
    val searchType: String? = null,

    // Trip type information
    val isFlexiTicket: Boolean = false,
    val isSameDaySearch: Boolean = false,

    // Bus information
    val busRating: Float? = null,
    val availableSeats: Int?,
    val tuplePosition: String,
    val totalSeats: Int = 0,
    val busType: String? = null,
    val isRedDeal: String? = null,

    // Route and trip information
    val tripType: String = "onward",
    val isSingleLady: Boolean = false,

    // Date information
    val dojDOi: Int? = null,

    // Additional flags
    val isRtc: Boolean = false,
    val isPreviouslyBooked: Boolean = false
)
