/*
 * Holds a booked ticket's cancellation and reschedule details: journey, fare, tax, refund and
 * passenger data, plus reschedule flags. The @SerializedName keys tie each field to a JSON key for
 * Gson, and @Parcelize lets the object pass between Android components as a Parcelable. Almost
 * every field is an immutable val whose default is an empty string, zero, false, an empty list or
 * null. The only mutable fields are bpId, dpId and oldTin, which the methods below set after the
 * object is built.
 */
package `in`.redbus.android.data.objects.mytrips.ticketDetails.reschedule

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import `in`.redbus.android.data.objects.mytrips.ticketDetails.CancellationData
import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes and restores every primary-constructor property, so the private bpId and dpId
 * and the mutable oldTin keep their current values when the object is parcelled. isTicketXOperator
 * is the only parameter without a default, so every constructor call must pass it.
 */
@Parcelize
data class CancellationReschedulableData(
    @SerializedName("toCityName")
    val toCityName: String = "",
    @SerializedName("fromCityName")
    val fromCityName: String = "",
    @SerializedName("dateOfJourney")
    val dateOfJourney: String = "",
    @SerializedName("travelsName")
    val travelsName: String = "",
    @SerializedName("busType")
    val busType: String = "",
    @SerializedName("boardingTime")
    val boardingTime: String = "",
    @SerializedName("arrivalTime")
    val arrivalTime: String = "",
    @SerializedName("boardingPoint")
    val boardingPoint: String = "",
    @SerializedName("duration")
    val duration: String = "",
    @SerializedName("paymentMode")
    val paymentMode: String = "",
    @SerializedName("cardNumber")
    val cardNumber: String = "",
    @SerializedName("cardType")
    val cardType: String = "",
    @SerializedName("totalAmountPaid")
    val totalAmountPaid: String = "",
    @SerializedName("insuranceCharges")
    val insuranceCharges: String = "",
    @SerializedName("serviceTax")
    val serviceTax: String = "",
    @SerializedName("GST")
    val gST: String = "",
    @SerializedName("cashCouponValue")
    val cashCouponValue: Double = 0.0,
    @SerializedName("baseFare")
    val baseFare: Double = 0.0,
    @SerializedName("message")
    val message: String = "",
    @SerializedName("isPartialCancellation")
    val isPartialCancellation: Boolean = false,
    @SerializedName("isTicketCancellable")
    val isTicketCancellable: Boolean = false,
    @SerializedName("discount")
    val discount: String = "",
    @SerializedName("refundTypeCSV")
    val refundTypeCSV: String = "",
    @SerializedName("lstPassengerInfo")
    val lstPassengerInfo: List<LstPassengerInfo> = emptyList(),
    @SerializedName("totalDiscount")
    val totalDiscount: Double = 0.0,
    @SerializedName("ticketFare")
    val ticketFare: Double = 0.0,
    @SerializedName("totalTax")
    val totalTax: Double = 0.0,
    @SerializedName("operatorDiscount")
    val operatorDiscount: Double = 0.0,
    @SerializedName("refundableAmount")
    val refundableAmount: Double = 0.0,
    @SerializedName("cancellationcharges")
    val cancellationcharges: Double = 0.0,
    @SerializedName("RescheduleFareBreakUp")
    val rescheduleFareBreakUp: List<RescheduleFareBreakUp> = emptyList(),
    @SerializedName("MPaxData")
    val mPaxData: List<MPaxData> = emptyList(),
    @SerializedName("OperatorId")
    val operatorId: String = "",
    @SerializedName("SourceId")
    val sourceId: String = "",
    @SerializedName("DestinationId")
    val destinationId: String = "",
    @SerializedName("IsReschedulable")
    val isReschedulable: Boolean = false,
    @SerializedName("IsPrimaryPassengerCancellable")
    val isPrimaryPassengerCancellable: Boolean = false,
    @SerializedName("addons")
    val addOns: List<CancellationData.AddonItem>? = null,
    private var bpId: Int=0,
    private var dpId: Int=0,
    var oldTin: String="",
    @SerializedName("RescheduleFrom")
    val rescheduleFrom:String? = null,
    @SerializedName("RescheduleTo")
    val rescheduleTo:String? = null,
    @SerializedName("isTicketXOperator")
    val isTicketXOperator : Boolean,
    @SerializedName("routeId")
    val routeId:String? = null
) : Parcelable {
    // bpId is private, so this getter is the only way to read it from outside the class.
    fun getBpId():Int{
        return bpId
    }

    fun getDpId():Int{
        return dpId
    }

    // Sets both ids in one call, with the same result as calling setBpId and then setDpId.
    fun setBpDpId(bpId:Int,dpId:Int){
        this.bpId = bpId
        this.dpId = dpId
    }

    fun setBpId(bpId: Int){
        this.bpId = bpId
    }
    // Changes only dpId and leaves bpId as it was.
    fun setDpId(dpId: Int){
        this.dpId = dpId
    }

    // Has the same effect as assigning oldTin directly, because oldTin is also a public var.
    fun setOldTicket(tin: String){
            this.oldTin = tin
    }
}
