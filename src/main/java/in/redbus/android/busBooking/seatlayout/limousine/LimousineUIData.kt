/*
 * Immutable display strings, a maximum count and a seat id, with isDisabled defaulting to false
 * when omitted.
 */
package `in`.redbus.android.busBooking.seatlayout.limousine

import com.belvalix.rubi.crystals.foundation.crystal.Data

data class LimousineUIData(
    val text: String,
    val subText: String,
    val price: String,
    val maxSeatCount: Int,
    val seatID: Int,
    val seatSubtext: String,
    val counterText: String,
    val isDisabled: Boolean =false
) : Data
