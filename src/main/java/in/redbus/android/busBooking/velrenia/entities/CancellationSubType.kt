/*
 * Pairs display text with an id for one cancellation sub-option.
 */
package `in`.redbus.android.busBooking.velrenia.entities

data class CancellationSubType(val subText: String, val subId: String)
