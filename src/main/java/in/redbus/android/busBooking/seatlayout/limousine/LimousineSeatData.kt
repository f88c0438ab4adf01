/*
 * Immutable value holding an amount, a seat name and an integer seatPref.
 */
package `in`.redbus.android.busBooking.seatlayout.limousine

import com.belvalix.rubi.crystals.foundation.crystal.Data

data class LimousineSeatData(
    val amount : Float,
    val seatName : String,
    val seatPref : Int,
) : Data
