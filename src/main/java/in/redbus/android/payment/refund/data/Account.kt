/*
 * Holds one bank account as Gson maps it from upper-case JSON keys; every field is nullable, and
 * the null defaults give Gson a no-argument constructor.
 */
package `in`.redbus.android.payment.refund.data

import com.google.gson.annotations.SerializedName

data class Account(
    @SerializedName("TYPE")
    var type: String? = null,
    @SerializedName("ACCOUNT_NUMBER")
    var accountNumber: String? = null,
    @SerializedName("ACCOUNT_HOLDER_NAME")
    var accountHolderName: String? = null,
    @SerializedName("BANK_CODE")
    var bankCode: String? = null,
    @SerializedName("BANK_NAME")
    var bankName: String? = null,
    @SerializedName("LOGO")
    var logo: String? = null
)
