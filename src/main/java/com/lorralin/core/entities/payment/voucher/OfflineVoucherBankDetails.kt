/*
 * Holds an offline voucher payment order read from JSON by Gson and passed between Android
 * components as a Parcelable. Each property takes its JSON key from @SerializedName, and the
 * nested classes split the order into customer, journey, passenger and payment parts. Gson fills
 * fields by reflection, so a key missing from the JSON can leave even a non-null-typed property
 * null.
 */
package com.lorralin.core.entities.payment.voucher

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.lorralin.core.entities.common.ReferAndEarnDetails
import kotlinx.parcelize.Parcelize

/**
 * The JSON key comes from the annotation, so renaming a property keeps the mapping, but editing a
 * key string changes what is read. For example, "redirectionUrl" fills otherBankURL and
 * "rneDetails" fills referAndEarnDetails.
 */
@Parcelize
data class OfflineVoucherBankDetails(
    @SerializedName("orderCreationTime") val orderCreationTime: String,
    @SerializedName("orderCreationTimeUTC") val orderCreationTimeUTC: String,
    @SerializedName("redirectionUrl") val otherBankURL: String,
    @SerializedName("customerDetails") val customerDetails: CustomerDetails,
    @SerializedName("journeyDetails") val journeyDetails: JourneyDetails,
    @SerializedName("orderId") val orderId: String,
    @SerializedName("paymentDetails") val paymentDetails: PaymentDetails,
    @SerializedName("rneDetails")val referAndEarnDetails: ReferAndEarnDetails?
):Parcelable {
    /**
     * Both JSON keys start with capitals, and both values are nullable.
     */
    @Parcelize
    data class CustomerDetails(
        @SerializedName("EmailId") val EmailId: String?,
        @SerializedName("MobileNo") val MobileNo: String?
    ):Parcelable
    /**
     * Only the onward leg is modelled.
     */
    @Parcelize
    data class JourneyDetails(
        @SerializedName("onward") val onward: Onward
    ):Parcelable

    /**
     * "DOJ" fills dateOfJourney, and only the dropping-point time and address are nullable.
     */
    @Parcelize
    data class Onward(
        @SerializedName("source") val source: String,
        @SerializedName("destination") val destination: String,
        @SerializedName("DOJ") val dateOfJourney: String,
        @SerializedName("bpTime") val bpTime: String,
        @SerializedName("dpTime") val dpTime: String?,
        @SerializedName("travelsName") val travelsName: String,
        @SerializedName("busType") val busType: String,
        @SerializedName("bpAddress") val bpAddress: String,
        @SerializedName("dpAddress") val dpAddress: String?,
        @SerializedName("paxList") val paxList: List<PaxList>
    ):Parcelable

    /**
     * Each instance is one passenger, despite the list name.
     */
    @Parcelize
    data class PaxList(
        @SerializedName("seatNo") val seatNo: String?,
        @SerializedName("name") val name: String,
        @SerializedName("age") val age: Int
    ):Parcelable

    /**
     * "pgTypeId" fills pgType, "Images" fills offlineInstrumentsLogo, and "autoPubSub" fills
     * autoPubSubEnabled.
     */
    @Parcelize
    data class PaymentDetails(
        @SerializedName("CIP") val cip: String?,
        @SerializedName("desc") val desc: String?,
        @SerializedName("amount") val amount: Double,
        @SerializedName("totalFare") val totalFare:Double,
        @SerializedName("bankLogoUrl") val bankLogoUrl: String,
        @SerializedName("bankName") val bankName: String,
        @SerializedName("bankUrl") val bankUrl: String,
        @SerializedName("blockDuration") val blockDuration: Int,
        @SerializedName("paymentInstructions") val paymentInstructions: Map<String,String>?,
        @SerializedName("selectedCurrency") val selectedCurrency: String,
        @SerializedName("pgTypeId") val pgType: String,
        @SerializedName("Images") val offlineInstrumentsLogo: PaymentInstrumentsV3Response.Images?,
        @SerializedName("autoPubSub") val autoPubSubEnabled: Boolean,
    ):Parcelable
}
