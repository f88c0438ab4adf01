/*
 * Declares a callback that receives a chosen boarding point's id and name.
 */
package `in`.redbus.android.busBooking.openTicket.viewBuses.presentation.bplist.ui

interface BoardingPointChooseListener {
    fun chooseBoardingPoint(locationId:Int, locationName:String)
}
