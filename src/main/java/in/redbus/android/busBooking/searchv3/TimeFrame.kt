/*
 * Pairs a time label string with an Int drawable value.
 */
package `in`.redbus.android.busBooking.searchv3

class TimeFrame(val time: String,val drawable: Int)
