/*
 * Models one hired-trip record read by Gson, nesting bus and driver, OTP, payment option and
 * transaction objects alongside the trip's route, dates, passenger count and contact fields.
 */
package `in`.redbus.busHire.bushirehome.poko.mytripsdataobject

import com.google.gson.annotations.SerializedName

/**
 * Gson sets fields reflectively, so non-null types such as busAndDriverData can still end up null
 * when a key is missing; only isAggregator is declared nullable.
 */
data class Data(
    val AdditionalStatus: Any,
    val BoardingPoint: String,
    @SerializedName("BusAndDriverData") val busAndDriverData: BusAndDriverData,
    val CipherForInTrip: String,
    val CipherForRating: String,
    @SerializedName("DestCityName") val destCityName: String,
    val InsuranceData: Any,
    val Mobile: String,
    val Name: String,
    @SerializedName("OpName") val opName: String,
    @SerializedName("OtpData") val otpData: OtpData,
    @SerializedName("PaymentOption") val paymentOption: PaymentOption,
    @SerializedName("QuoteCode") val quoteCode: String,
    @SerializedName("SrcCityName") val srcCityName: String,
    val TCode: String,
    val DOJStart: String,
    val DOJEnd: String,
    @SerializedName("NumOfPax") val numOfPax: String,
    val TransactionData: List<TransactionData>,
    @SerializedName("QuoteCodeHash") val quoteCodeHash: String,
    @SerializedName("IsAggregator") val isAggregator: Double?
)
