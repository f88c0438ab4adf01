/*
 * Gson-mapped addons reply: a success flag, optional MetaInfo, and the list read from the
 * capitalised "Data" key.
 */
package `in`.redbus.android.busBooking.custInfo.model

import com.google.gson.annotations.SerializedName

data class AddonsResponse(
    @SerializedName("success") val success: Boolean,
    @SerializedName("metaInfo") val metaInfo: MetaInfo?,
    @SerializedName("Data") val data: List<Datum>
)
