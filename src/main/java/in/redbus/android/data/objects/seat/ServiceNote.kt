/*
 * Gson fills this Parcelable pair of strings from the ROUINFO and LUG JSON keys.
 */
package `in`.redbus.android.data.objects.seat

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class ServiceNote(
    @SerializedName("ROUINFO")
    val routeInfo: String,
    @SerializedName("LUG")
    val lug: String
) : Parcelable
