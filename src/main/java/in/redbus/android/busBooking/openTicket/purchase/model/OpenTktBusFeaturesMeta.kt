/*
 * Parcelable Gson model wrapping a nullable list of ComponentList entries read from componentList.
 */
package `in`.redbus.android.busBooking.openTicket.purchase.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

@Parcelize
data class OpenTktBusFeaturesMeta(
    @SerializedName("componentList")
    val componentList: List<ComponentList>?
) : Parcelable
