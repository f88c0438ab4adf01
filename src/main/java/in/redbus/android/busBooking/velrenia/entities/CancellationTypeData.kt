/*
 * Pairs a cancellation type's text and id with its sub-options.
 */
package `in`.redbus.android.busBooking.velrenia.entities

data class CancellationTypeData(
    val typeText: String,
    val typeId: String,
    val subTypes: List<CancellationSubType>?
)
