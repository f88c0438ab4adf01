/*
 * Holds a PNR code with its unit type, amount, expiry date and status, each bound by name to its
 * JSON key.
 */
package `in`.redbus.android.data.objects.foodmodel.xpdetails

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PNR(
    @Expose
    @SerializedName("pnrCode")
    var pnrCode: String,
    @Expose
    @SerializedName("unitType")
    var unitType: Int,
    @Expose
    @SerializedName("amount")
    var amount: Double,
    @Expose
    @SerializedName("expiryDate")
    var expiryDate: String,
    @Expose
    @SerializedName("status")
    var status: String
)
