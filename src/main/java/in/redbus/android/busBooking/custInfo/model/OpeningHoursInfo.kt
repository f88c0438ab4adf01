/*
 * Parcelable Gson model pairing an optional header with optional description lines; both default
 * to null when built in code.
 */
package `in`.redbus.android.busBooking.custInfo.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class OpeningHoursInfo(
    @SerializedName(value = "description") val description: List<String>? = null,
    @SerializedName(value = "header") val header: String? = null
): Parcelable
