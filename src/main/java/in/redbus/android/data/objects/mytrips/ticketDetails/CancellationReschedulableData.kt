/*
 * Holds the cancellation and reschedule details of one booked trip, read from JSON by Gson through
 * the SerializedName keys and passed between Android components as a Parcelable. Every constructor
 * parameter has a default, so Kotlin also emits a no-argument constructor, and any key missing
 * from the JSON keeps its empty string, zero, false or empty list. The last three properties have
 * no SerializedName and are vars, so they can be changed after parsing through the two setters.
 */
package `in`.redbus.android.data.objects.mytrips.ticketDetails

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude

import kotlinx.android.parcel.Parcelize

/**
 * Parcelize builds the parcel code from the primary constructor, so every property, including
 * bpId, dpId and oldTin, is written and restored when the object is put in a Bundle or Intent.
 */
@EvdezoInclude
@Parcelize
data class CancellationReschedulableData(

    @SerializedName("toCityName") val toCityName: String = "",
    @SerializedName("fromCityName") val fromCityName: String = "",
    @SerializedName("dateOfJourney") val dateOfJourney: String = "",
    @SerializedName("travelsName") val travelsName: String = "",
    @SerializedName("busType") val busType: String = "",
    @SerializedName("boardingTime") val boardingTime: String = "",
    @SerializedName("arrivalTime") val arrivalTime: String = "",
    @SerializedName("boardingPoint") val boardingPoint: String = "",
    @SerializedName("duration") val duration: String = "",
    @SerializedName("paymentMode") val paymentMode: String = "",
    @SerializedName("cardNumber") val cardNumber: String = "",
    @SerializedName("cardType") val cardType: String = "",
    @SerializedName("totalAmountPaid") val totalAmountPaid: String = "",
    @SerializedName("insuranceCharges") val insuranceCharges: String = "",
    @SerializedName("serviceTax") val serviceTax: String = "",
    @SerializedName("GST") val gST: String = "",
    @SerializedName("cashCouponValue") val cashCouponValue: Double = 0.0,
    @SerializedName("baseFare") val baseFare: Double = 0.0,
    @SerializedName("message") val message: String = "",
    @SerializedName("isPartialCancellation") val isPartialCancellation: Boolean = false,
    @SerializedName("isTicketCancellable") val isTicketCancellable: Boolean = false,
    @SerializedName("discount") val discount: String = "",
    @SerializedName("refundTypeCSV") val refundTypeCSV: String = "",
    @SerializedName("lstPassengerInfo") val lstPassengerInfo: List<LstPassengerInfo> = emptyList(),
    @SerializedName("totalDiscount") val totalDiscount:Double = 0.0,
    @SerializedName("ticketFare") val ticketFare:Double = 0.0,
    @SerializedName("totalTax") val totalTax:Double = 0.0,
    @SerializedName("operatorDiscount") val operatorDiscount:Double = 0.0,
    @SerializedName("refundableAmount") val refundableAmount:Double = 0.0,
    @SerializedName("cancellationcharges") val cancellationcharges:Double = 0.0,


    @SerializedName("RescheduleFareBreakUp") val rescheduleFareBreakUp: List<RescheduleFareBreakUp> = emptyList(),
    @SerializedName("MPaxData") val mPaxData: List<MPaxData> = emptyList(),
    @SerializedName("OperatorId") val operatorId: String = "",
    @SerializedName("SourceId") val sourceId: String = "",
    @SerializedName("DestinationId") val destinationId: String = "",
    @SerializedName("IsReschedulable") val isReschedulable: Boolean = false,
    @SerializedName("IsPrimaryPassengerCancellable") val isPrimaryPassengerCancellable: Boolean = false,
    var bpId: Int = 0,
    var dpId:Int = 0,
    var oldTin:String = ""
) : Parcelable{
    // Sets both ids in one call, so the pair is always updated together; callers should do this
    // before parceling the object if the receiver needs the ids.
    fun setBpDpId(bpId: Int, dpId:Int){
        this.bpId = bpId
        this.dpId = dpId
    }

    // oldTin is a constructor property of a data class, so changing it also changes equals,
    // hashCode, copy and the parceled form.
    fun setOldTicket(oldTin:String){
        this.oldTin = oldTin
    }
}
