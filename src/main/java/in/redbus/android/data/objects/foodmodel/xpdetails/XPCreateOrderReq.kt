/*
 * Create-order request body; Gson writes each field under its @SerializedName key, with counts and
 * customer details nested.
 */
package `in`.redbus.android.data.objects.foodmodel.xpdetails

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class XPCreateOrderReq(
    @Expose
    @SerializedName("totalAmount")
    var totalAmount: Double,

    @Expose
    @SerializedName("cartDetails")
    var cartDetails: XPCartDetails,

    @Expose
    @SerializedName("participantCount")
    var participantCount: XPCustomerCount,

    @Expose
    @SerializedName("customerDetails")
    var customerDetails: XPCustomerInfo,

    @Expose
    @SerializedName("offerHint")
    var offerHint: String = "AUTO"
)
