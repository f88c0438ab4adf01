/*
 * Holds one passenger's name, sex, age, seat and partial-cancellation flag, read by Gson and
 * parcelable; only sex is nullable, and every property defaults to an empty string or false.
 */
package `in`.redbus.android.data.objects.mytrips.ticketDetails.reschedule

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class LstPassengerInfo(
    @SerializedName("passengerName")
    val passengerName: String = "",
    @SerializedName("sex")
    val sex: String? = "",
    @SerializedName("age")
    val age: String = "",
    @SerializedName("seat")
    val seat: String = "",
    @SerializedName("isPartiallyCancellable")
    val isPartiallyCancellable: Boolean = false
): Parcelable
