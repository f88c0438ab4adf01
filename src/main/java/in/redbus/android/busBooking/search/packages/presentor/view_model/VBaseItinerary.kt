/*
 * Lets itinerary view models expose a date label and an editable day count.
 */
package `in`.redbus.android.busBooking.search.packages.presentor.view_model

interface VBaseItinerary {
    // presentable functions
    val itineraryDateAndMonth: String

    var itineraryDayCount: Int
}
