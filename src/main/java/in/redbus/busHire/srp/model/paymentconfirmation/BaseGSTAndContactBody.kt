/*
 * An open base body holding a payment item id, serialized as PaymentItemId and defaulting to
 * empty.
 */
package `in`.redbus.busHire.srp.model.paymentconfirmation

import com.google.gson.annotations.SerializedName

open class BaseGSTAndContactBody {
    @SerializedName("PaymentItemId")
    var paymentItemId: String? = ""
}
