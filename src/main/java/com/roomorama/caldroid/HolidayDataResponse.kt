package com.roomorama.caldroid

import java.util.Date

/**
 * A holiday (long weekend) range the calendar marks, from startDate to endDate inclusive.
 */
data class HolidayDataResponse(
    val startDate: Date,
    val endDate: Date
)
