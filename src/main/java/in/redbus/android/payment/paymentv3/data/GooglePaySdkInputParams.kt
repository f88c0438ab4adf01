/*
 * Holds the Gson-mapped input for a Google Pay SDK request: the major and minor API version
 * numbers, the allowed payment methods and the nested transaction details.
 */
package `in`.redbus.android.payment.paymentv3.data

import com.google.gson.annotations.SerializedName
import `in`.redbus.android.data.objects.payments.TokenizationSpecification

data class GooglePaySdkInputParams(

    @SerializedName("apiVersion")
    val apiVersion: Int,

    @SerializedName("apiVersionMinor")
    val apiVersionMinor: Int,

    @SerializedName("allowedPaymentMethods")
    val allowedPaymentMethods: List<AllowedPaymentMethods> = emptyList(),

    @SerializedName("transactionInfo")
    val googlePayTransactionInfo: GooglePayTransactionInfo
) {
    /**
     * Each entry pairs a method type with free-form parameters. tokenizationSpecification has no
     * SerializedName, so Gson uses the property name itself as the JSON key.
     */
    data class AllowedPaymentMethods(

        @SerializedName("type")
        val type: String,

        @SerializedName("parameters")
        val parameters: Map<String, Any>,

        val tokenizationSpecification: TokenizationSpecification
    )
}
