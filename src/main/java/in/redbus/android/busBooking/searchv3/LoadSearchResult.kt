/*
 * Lets a screen reload its search results for an oops case.
 */
package `in`.redbus.android.busBooking.searchv3

interface LoadSearchResult {
    fun refreshSRPForOopsCase(type: String, selectedDate: String = "")
}
