/*
 * Request body carrying one boolean, serialised under the key IsSC_Enabled.
 */
package `in`.redbus.android.data.objects.payments.v3

import com.google.gson.annotations.SerializedName

data class UserSpecificPaymentV3Request(
    @SerializedName("IsSC_Enabled")
    val isSavedCardEnabled: Boolean
)
