package com.lorralin.feature.seatlayout.entities.general

/**
 * Data class to encapsulate seat statistics calculation results
 */
internal data class SeatStatistics(
    var totalSeatsBooked: Int = 0,
    var femaleSeatsAvailable: Int = 0,
    var femaleSeatsBooked: Int = 0,
    var seaterSeatsAvailable: Int = 0,
    var sleeperSeatsAvailable: Int = 0
)
