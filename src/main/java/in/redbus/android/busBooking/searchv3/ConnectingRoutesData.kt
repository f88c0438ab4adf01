/*
 * Groups display strings for a two-leg bus journey through a layover city: per-leg times and
 * durations, layover details, and totals.
 */
package `in`.redbus.android.busBooking.searchv3

/**
 * Every field is a preformatted string except ratingsCount; only the two point city names may be
 * null.
 */
data class ConnectingRoutesData(
    val travelsName:String,
    val layoverHours:String,
    val layoverCityName:String,
    val busType:String,
    val sourceCityName:String,
    val destinationCityName:String,
    val layoverTerminalName:String,
    val firstLegJourneyDuration:String,
    val secondLegJourneyDuration:String,
    val boardingTime:String,
    val droppingTime:String,
    val firstLegDroppingTime:String,
    val secondLegBoardingTime:String,
    val totalJourneyDuration:String,
    val ratingsCount: Pair<String, String>,
    val boardingDate: String,
    val droppingDate: String,
    val layoverDroppingDate: String,
    val layoverBoardingDate: String,
    val boardingPointCityName: String?,
    val droppingPointCityName: String?)
