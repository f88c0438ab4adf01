package `in`.redbus.busHire.bushirehome.poko.mytripsdataobject

import com.google.gson.annotations.SerializedName

/**
 * Gson matches JSON keys to property names as written; only isAggregator is renamed, and it stays
 * null when that key is absent.
 */
data class Data(
    val AdditionalStatus: Any,
    val BoardingPoint: String,
    val BusAndDriverData: BusAndDriverData,
    val CipherForInTrip: String,
    val CipherForRating: String,
    val DestCityName: String,
    val InsuranceData: Any,
    val Mobile: String,
    val Name: String,
    val OpName: String,
    val OtpData: OtpData,
    val PaymentOption: PaymentOption,
    val QuoteCode: String,
    val SrcCityName: String,
    val TCode: String,
    val DOJStart: String,
    val DOJEnd: String,
    val NumOfPax: String,
    val TransactionData: List<TransactionData>,
    val QuoteCodeHash: String,
    @SerializedName("IsAggregator") val isAggregator: Double?
)
