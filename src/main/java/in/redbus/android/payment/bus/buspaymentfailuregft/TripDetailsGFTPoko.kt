/*
 * Top-level Gson model for a trip's details: the order record, its list of trips, the fare
 * breakup, sales channel, business unit, selected language, country, refund category and total
 * refund amount, each read from its JSON key.
 */
package `in`.redbus.android.payment.bus.buspaymentfailuregft

import com.google.gson.annotations.SerializedName
import com.lorralin.core.entities.orderdetails.FareBreakUp

data class TripDetailsGFTPoko(
    @SerializedName("Orderdetails")
    val orderdetails: Orderdetails,
    @SerializedName("Trips")
    val trips: List<Trips>,
    @SerializedName("FareBreakUp")
    val fareBreakUp: FareBreakUp,
    @SerializedName("salesChannel")
    val salesChannel: String,
    @SerializedName("businessUnit")
    val businessUnit: String,
    @SerializedName("SelectedLanguage")
    val selectedLanguage: String,
    @SerializedName("Country")
    val country: String,
    @SerializedName("GFTRefundCategory")
    val gftRefundCategory: GftCategory,
    @SerializedName("TotalGftRefundAmount")
    val totalGftRefundAmount: Float
)
