/*
 * Gson and Parcelable model pairing a nullable key with a nullable Data payload.
 */
package `in`.redbus.android.busBooking.openTicket.purchase.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

@Parcelize
data class ComponentList(
    @SerializedName("key")
    val key: String?,
    @SerializedName("data")
    val data: Data?
) : Parcelable
