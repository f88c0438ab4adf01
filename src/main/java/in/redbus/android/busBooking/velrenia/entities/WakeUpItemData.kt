/*
 * Pairs a phone number with a flag saying whether wake-up calls are enabled.
 */
package `in`.redbus.android.busBooking.velrenia.entities

data class WakeUpItemData(
    val phoneNumber: String,
    val isWakeUpCallEnabled: Boolean,
)
