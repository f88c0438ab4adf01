/*
 * Parcelable rest stop record readable by Gson, where each @SerializedName maps a capitalized JSON
 * key onto a camelCase property.
 */
package `in`.redbus.android.data.objects.reststops

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * All properties are vals; the nested list can be written to a Parcel because Feedback is itself
 * Parcelable.
 */
@Parcelize
data class RSDisplayData (
    @SerializedName("RestStopId")
    val restStopId: Int,
    @SerializedName("RestStopName")
    val restStopName: String,
    @SerializedName("ArrivalTime")
    val arrivalTime: String,
    @SerializedName("Duration")
    val duration: Int,
    @SerializedName("Address")
    val address: String,
    @SerializedName("Rating")
    val rating: Int,
    @SerializedName("Feedback")
    val feedback: List<Feedback>
):Parcelable
