/*
 * Subclasses SearchBuses without adding or overriding anything, so it behaves exactly like its
 * parent.
 */
package `in`.redbus.android.busBooking.search

class RoundTripBusSearch : SearchBuses() {
}
