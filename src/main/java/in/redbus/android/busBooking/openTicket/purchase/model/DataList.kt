/*
 * Parcelable Gson model for one entry in Data.dataList, holding a name, a message and an image
 * name, each nullable.
 */
package `in`.redbus.android.busBooking.openTicket.purchase.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

@Parcelize
data class DataList(
    @SerializedName("name")
    val name: String?,
    @SerializedName("msg")
    val msg: String?,
    @SerializedName("imgName")
    val imgName: String?
) : Parcelable
