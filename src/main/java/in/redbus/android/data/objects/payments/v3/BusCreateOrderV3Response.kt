/*
 * Holds the JSON from an order-creation call, with Gson mapping each key to a property via
 * SerializedName; the response and its item list are Parcelable so they can be passed between
 * Android components.
 */
package `in`.redbus.android.data.objects.payments.v3

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class BusCreateOrderV3Response(
    @SerializedName("OrderItemDetails") val orderItemDetails : List<OrderItemDetailResponse>,
    @SerializedName("OrderUUId") val orderUUId : String,
    @SerializedName("hasAddOnFailed") val hasAddOnFailed : Boolean,
    @SerializedName("TIN") val tin : String?,
    @SerializedName("Status") val status : String?
): Parcelable {
    /**
     * Parcelable too, because the parent writes this list into its parcel.
     */
    @Parcelize
    data class OrderItemDetailResponse(
        @SerializedName("isSelected") val isSelected : Boolean?,
        @SerializedName("itemType") val itemType : String,
        @SerializedName("journeyType") val journeyType : String,
        @SerializedName("uuid") val uuId : String
    ): Parcelable
}
