/*
 * Gson reads the Cred payment response into this class, whose keys mix snake_case, PascalCase and
 * the IntentURL spelling.
 */
package `in`.redbus.android.payment.paymentv3.data.poko

import com.google.gson.annotations.SerializedName

/**
 * Only intentUrl and errorMessage are declared nullable.
 */
data class ProcessPaymentCredResponse(
    @SerializedName("checkout_mode")
    val checkoutMode: String,
    @SerializedName("IntentURL")
    val intentUrl: String?,
    @SerializedName("HasError")
    val hasError: Boolean,
    @SerializedName("ErrorMessage")
    val errorMessage: String?,
    @SerializedName("ErrorCode")
    val errorCode: String
)
