package com.lorralin.core.entities.orderdetails

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Reads only the first trip's id; returns -1 when absent or empty.
 */
fun OrderDetails.getOperatorId(): Int {
    if (this.trips.isNotEmpty() && !this.trips[0].operatorid.isNullOrEmpty()) {
        return this.trips[0].operatorid.toString().toInt()
    }
    return -1
}

@Parcelize
data class OrderDetails(
	@SerializedName("Orderdetails")
	val orderdetails: Orderdetails,
	@SerializedName("Trips")
	var trips: List<Trips>,
	@SerializedName("FareBreakUp")
	val farebreakup: FareBreakUp,
	@SerializedName("paymentSession")
	val paymentsession: Paymentsession,
	@SerializedName("OfflineBlockDurationTime")
	val offlineblockdurationtime: Int,
	@SerializedName("salesChannel")
	val saleschannel: String,
	@SerializedName("businessUnit")
	val businessunit: String,
	@SerializedName("SelectedLanguage")
	val selectedlanguage: String,
	@SerializedName("Country")
	val country: String,
	@SerializedName("ItineraryData")
	val itineraryData: ItineraryData,
	@SerializedName("UserPaid_OT")
	val userPaidFare: Double,
	@SerializedName("cancellationInitiatedTime")
	val cancellationInitiatedTime: String,
	@SerializedName("isSelfRedemptionEnable")
	val isSelfRedemptionEnable: Boolean,
	@SerializedName("redemptionDetails")
	val redemptionDetails: RedemptionDetails,
	@SerializedName("isRedeemOnlineEnable")
	val isRedeemOnlineEnable: Boolean,
	@SerializedName("SeatSelection")
	val seatSelection: SeatSelection,
	@SerializedName("passDetails")
	val passDetails: PassDetails,
	@SerializedName("RedbusSupportNo")
	val redbusSupportNo: String?,
	@SerializedName("ReferenceId")
	val referenceId: String?,
	@SerializedName("PABStatus")
	val pabStatus: String?,
	@SerializedName("pabModeOfPayment")
	val pabModeOfPayment: String?,
	@SerializedName("duration")
	val duration: String?
) : Parcelable {

}
