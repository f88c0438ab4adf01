/*
 * Gson-mapped button entry; JSON key optionalText fills property optionsTxt, and every field may
 * be null.
 */
package `in`.redbus.android.payment.gft.data.model.orderDetail

import com.google.gson.annotations.SerializedName

data class ButtonData(
    @SerializedName("btn") val btn: String?,
    @SerializedName("id") val id: String?,
    @SerializedName("optionalText") val optionsTxt: String?
)
