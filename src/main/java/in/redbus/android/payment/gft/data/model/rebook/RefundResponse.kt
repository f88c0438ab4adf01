/*
 * Holds a refund result that Gson parses from JSON, with the amount in a nested object, and is
 * Parcelable so it can be passed in Android Intents or Bundles.
 */
package `in`.redbus.android.payment.gft.data.model.rebook

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every constructor parameter has a default, so a missing JSON key leaves that string or
 * refundAmount null and showNeftForm false.
 */
@Parcelize
data class RefundResponse  constructor(
    @SerializedName("Status")
    val status : String? = null,
    @SerializedName("ErrorMsg")
    val errorMsg : String? = null,
    @SerializedName("disbursalId")
    val disbursalId : String? = null,
    @SerializedName("refundType")
    val refundType : String? = null,
    @SerializedName("showNeftForm")
    val showNeftForm : Boolean = false,
    @SerializedName("orderUuid")
    val orderUuid : String? = null,
    @SerializedName("orderItemUuid")
    val orderItemUuid : String? = null,
    @SerializedName("refundAmount")
    val refundAmount : RefundAmount? = null) : Parcelable {

    /**
     * Parsed from the nested "refundAmount" object; none of its fields has a default, and amount
     * is a whole number held as a Long.
     */
    @Parcelize
    data class RefundAmount constructor (
        @SerializedName("currencyType")
        val currencyType : String?,
        @SerializedName("amount")
        val amount : Long,
        @SerializedName("journeyType")
        val journeyType : String,
        @SerializedName("uuid")
        val uuId : String) : Parcelable {
    }
}
