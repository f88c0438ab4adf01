/*
 * Callback that reports a tab as selected by its integer id.
 */
package `in`.redbus.android.busBooking.seatlayout

interface BusDetailsSelectedTabCallback {
    fun setSelectedTab(tabId:Int)
}
