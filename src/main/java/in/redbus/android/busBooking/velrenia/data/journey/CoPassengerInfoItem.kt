/*
 * Parcelable record of one passenger on a booking, holding name, seat number and gender, with a
 * flag marking the primary passenger.
 */
package `in`.redbus.android.busBooking.velrenia.data.journey

import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import kotlinx.parcelize.Parcelize

@Parcelize
@StabilityInferred(parameters = 0)
data class CoPassengerInfoItem(
    val isPrimaryPassenger: Boolean,
    val name: String,
    val seatNumber: String,
    val gender: String
) : Parcelable
