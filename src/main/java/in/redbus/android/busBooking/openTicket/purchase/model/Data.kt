/*
 * Parcelable Gson model for a component's payload: title, image base URL, a list of DataList
 * entries and banner settings. The strings and the list are nullable, but srpCard and edBanner are
 * non-null Booleans.
 */
package `in`.redbus.android.busBooking.openTicket.purchase.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

@Parcelize
data class Data(
    @SerializedName("title")
    val title: String?,
    @SerializedName("imgBaseUrl")
    val imgBaseUrl: String?,
    @SerializedName("dataList")
    val dataList: List<DataList>?,
    @SerializedName("srpCard")
    val srpCard: Boolean,
    @SerializedName("edBanner")
    val edBanner: Boolean,
    @SerializedName("edBannerUrl")
    val edBannerUrl: String?
) : Parcelable
