/*
 * Immutable value holding an amount, a seat name and a seat count.
 */
package `in`.redbus.android.busBooking.seatlayout.limousine

import com.belvalix.rubi.crystals.foundation.crystal.Data

data class LimousineHashmapData(
    val amount: Float,
    val seatName: String,
    val seatCount: Int,
) : Data
