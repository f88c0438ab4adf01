package com.lorralin.core.entities.orderdetails

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class OrderDetails(
        @SerializedName("MobileNo") val mobile: String,
        @SerializedName("contactNo") val contactno: String,
        @SerializedName("emailId") val email: String,
        @SerializedName("name") val name: String,
        @SerializedName("TicketNo") val ticketno: String,
        @SerializedName("SeatNo") val seatno: String,
        @SerializedName("PaymentStatus") val paymentstatus: String,
        @SerializedName("amountPaid") val amountpaid: Amountpaid?,
        @SerializedName("DOJ") val doj: String,
        @SerializedName("Source") val source: String,
        @SerializedName("Destination") val destination: String,
        @SerializedName("serviceNo") val serviceno: String,
        @SerializedName("busType") val busType: String,
        @SerializedName("BPDetails") val bpdetails: Bpdetails,
        @SerializedName("DPDetails") val dpdetails: Bpdetails,
        @SerializedName("Address") val address: Address,
        @SerializedName("PNRNo") val pnrno: String,
        @SerializedName("TransactionId") val transactionid: String,
        @SerializedName("NoOfSeats") val noofseats: String,
        @SerializedName("TotalFare") val totalFare: String,
        @SerializedName("BusOperatorPhone") val PhoneNo: String?,
        @SerializedName("BusOperatorEmail") val OperatorEmail: String?,
        @SerializedName("showEnablePermanentCancellation") val showpermanentcancellation: Boolean,
        @SerializedName("amountReceivable") val amountreceivable: Amountreceivable?,
        @SerializedName("BusOperatorAddress") val OperatorAddress: String?
) : Parcelable {

    @Parcelize
    data class Address(
            @SerializedName("addressLine1") val addressLine1: String,
            @SerializedName("addressLine2") val addressLine2: String
    ) : Parcelable

    // Same shape as Amountreceivable but a separate type, so the two cannot be swapped. Amount is
    // a Float, unlike TotalFare.
    @Parcelize
    data class Amountpaid(
            @SerializedName("currencyType") val currencytype: String,
            @SerializedName("amount") val amount: Float
    ) : Parcelable

    @Parcelize
    data class Amountreceivable(
            @SerializedName("currencyType") val currencytype: String,
            @SerializedName("amount") val amount: Float
    ) : Parcelable

    // Both the BPDetails and DPDetails keys use this type, so a field added here is read from both
    // objects. LatLang stays one string as received.
    @Parcelize
    data class Bpdetails(
            @SerializedName("Id") val id: String,
            @SerializedName("Location") val location: String,
            @SerializedName("Address") val address: String,
            @SerializedName("Landmark") val landmark: String,
            @SerializedName("ContactNo") val contactno: String,
            @SerializedName("Time") val time: String,
            @SerializedName("ReportingTime") val reportingtime: String,
            @SerializedName("name") val name: String,
            @SerializedName("LatLang") val latLang: String,
            @SerializedName("operatorName") val operatorName: String?,
            @SerializedName("operatorImage") val operatorImage: String?,
            @SerializedName("operatorContact") val operatorContact: String?
    ) : Parcelable

}
