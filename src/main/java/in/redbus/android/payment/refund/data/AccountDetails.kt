/*
 * Groups display text, the tat string, button entries and accounts, each account being a loose
 * string-to-string map rather than an Account.
 */
package `in`.redbus.android.payment.refund.data

import com.google.gson.annotations.SerializedName

data class AccountDetails(
    @SerializedName("text")
    var text: String? = null,
    @SerializedName("accountList")
    var accountList: List<HashMap<String, String>>? = null,
    @SerializedName("button")
    var button: List<ButtonData>? = null,
    @SerializedName("tat")
    var tat: String? = null
)
