/*
 * Callbacks for the open-ticket results screen: loading the remaining services, selecting a tab,
 * opening the dialer with a number, and showing a directions dialog for a boarding point along
 * with its trip, rating and seat details.
 */
package `in`.redbus.android.busBooking.openTicket.viewBuses.presentation.viewBusesList.ui

import `in`.redbus.android.busBooking.openTicket.viewBuses.data.entities.OpenTktBoardingPoint

interface OpenTicketSRPEventListener {

    fun loadRestAllOtherServices()

    fun onTabViewClick(selectedTab: String)

    fun openDialPad(phNumber: String)

    //Boarding point code
    fun showDirectionToBPDialog(
        travelsName: String,
        travelsDetails: String,
        eta: String,
        timeOfJourney: String,
        ratings: String,
        ratingsCount: String,
        seatsLeft: String,
        openTktBoardingPoint: OpenTktBoardingPoint?,
        routeId: Int,
        operatorId: Int,
        doj: String,
    )
}
