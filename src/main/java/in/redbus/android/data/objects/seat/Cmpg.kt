/*
 * Parcelable wrapper that Gson fills with an optional seat card from JSON key seatCard.
 */
package `in`.redbus.android.data.objects.seat

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Cmpg(
    @SerializedName("seatCard")
    val seatCard: SeatCard?
) : Parcelable
