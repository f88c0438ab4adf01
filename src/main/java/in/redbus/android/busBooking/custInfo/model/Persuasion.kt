/*
 * Parcelable Gson model of one persuasion message: a numeric id with its text.
 */
package `in`.redbus.android.busBooking.custInfo.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Persuasion(
    @SerializedName("id") val id: Long,
    @SerializedName("text") val text: String
): Parcelable
