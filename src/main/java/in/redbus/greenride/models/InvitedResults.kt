/*
 * Holds three lists of request data: previously travelled, other and requested rides.
 */
package `in`.redbus.greenride.models

data class InvitedResults(val previouslyTravelled:List<PassengerOrDriverRequestData>, val otherRides:List<PassengerOrDriverRequestData>, val requestedRides:
    List<PassengerOrDriverRequestData>
) {

}
