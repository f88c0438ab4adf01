/*
 * Holds ride search results as two separate mutable lists, previouslyTravelled and otherRides.
 */
package `in`.redbus.greenride.models

data class SearchResults (
    val previouslyTravelled: MutableList<PassengerOrDriverRequestData>,
    val otherRides: MutableList<PassengerOrDriverRequestData>
)
