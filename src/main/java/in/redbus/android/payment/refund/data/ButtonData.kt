/*
 * Pairs button text with an id, both nullable but required by the constructor.
 */
package `in`.redbus.android.payment.refund.data

import com.google.gson.annotations.SerializedName

data class ButtonData(
    @SerializedName("buttonText")
    var buttonText: String?,
    @SerializedName("id")
    var id: String?
)
