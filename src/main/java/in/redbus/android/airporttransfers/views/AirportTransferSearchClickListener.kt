/*
 * Routes clicks on the airport transfer search screen to its fragment, chosen by the action code
 * fixed at construction, and logs an analytics event for each click. Codes 0 and 1 start booking
 * through proceedWithBooking. Codes 2 and 3 move the date and then rerun the search through the
 * view model. Code 4 reruns the search without changing the date, and code 5 opens a bottom sheet
 * built from the view model's current search state. Any other value opens the schedule screen.
 */
package `in`.redbus.android.airporttransfers.views

import android.os.Bundle
import android.view.View
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.navigate.Navigator

class AirportTransferSearchClickListener(
    private val fragment: AirportTransferSearchFragment,
    private val action:Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The code is not validated, so a value outside 0 to 5 quietly falls through to the
        // schedule branch rather than failing.
        when (action) {
            // one-way trip
            0 -> {
                fragment.proceedWithBooking(false)
                RBAnalyticsEventDispatcher.getInstance().airportTransferScreenEvents.onWayTripSelected()
                RBAnalyticsEventDispatcher.getInstance().airportTransferScreenEvents.onWayTripBtnClick()
            }
            // round trip
            1 -> {
                fragment.proceedWithBooking(true)
                RBAnalyticsEventDispatcher.getInstance().airportTransferScreenEvents.onRoundTripSelected()
                RBAnalyticsEventDispatcher.getInstance().airportTransferScreenEvents.onRoundTripBtnClick()
            }
            // previous date
            2 -> {
                // The date is shifted before the search call, so the search that follows runs
                // after the change; swapping the two lines would run the search before the shift.
                fragment.shiftDate(false)
                fragment.searchViewModel.callSearchOnDateUpdate()
                RBAnalyticsEventDispatcher.getInstance().airportTransferScreenEvents.onPreviousDateClicked()
            }
            // next date
            3 -> {
                fragment.shiftDate(true)
                fragment.searchViewModel.callSearchOnDateUpdate()
                RBAnalyticsEventDispatcher.getInstance().airportTransferScreenEvents.onNextDateClicked()
            }
            // retry
            4 -> {
                fragment.searchViewModel.callSearchOnDateUpdate()
                RBAnalyticsEventDispatcher.getInstance().airportTransferScreenEvents.onRetryButtonClicked()
            }
            // book tickets
            5 ->{
                // A dialog fragment cannot be shown on a destroyed activity, so the sheet opens
                // only while the host activity is still alive.
                if (!fragment.activity?.isDestroyed!!) {
                    AirportTransferSearchBottomSheet().apply {
                        // The sheet gets the live search data plus the source city, destination
                        // city and journey date, each stored as a parcelable under its own key.
                        arguments = Bundle().apply {
                            putParcelable("searchData",
                                fragment.searchViewModel.searchData.getValue()
                            )
                            putParcelable("source", fragment.searchViewModel.sourceCity)
                            putParcelable("destination", fragment.searchViewModel.destinationCity)
                            putParcelable("dateOfJourneyData", fragment.searchViewModel.dateOfJourney)
                        }
                        show(fragment.activity!!.supportFragmentManager, "AirportTransferSearchBottomSheet")
                        // The fragment is registered as the sheet's booking click listener right
                        // after show() queues the sheet.
                        setBookingClickListener(fragment)
                        RBAnalyticsEventDispatcher.getInstance().airportTransferScreenEvents.onBookTicketsSelected()
                    }
                }
            }
            else -> {
                // Every action code other than 0 to 5 reaches this branch.
                Navigator.navigateToAirportExpressSchedule(fragment.activity)
                RBAnalyticsEventDispatcher.getInstance().airportTransferScreenEvents.onSearchViewFullScheduleClicked()
            }
        }
    }

}
