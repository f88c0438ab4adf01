/*
 * Parcelable create-order reply that reuses the bus order's item type. @field puts each JSON name
 * on the backing field that Gson reads.
 */
package `in`.redbus.android.data.objects.payments.v3

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class RailsCreateOrderResponse(

	@field:SerializedName("orderItemDetails")
	val orderItemDetails: List<BusCreateOrderV3Response.OrderItemDetailResponse>,

	@field:SerializedName("orderUUId")
	val orderUUId: String
) : Parcelable
