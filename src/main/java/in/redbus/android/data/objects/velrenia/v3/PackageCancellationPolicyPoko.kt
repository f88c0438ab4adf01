/*
 * Maps one cancellation policy entry from JSON, with every value, even the percentage and the
 * refundable amount, kept as a nullable string.
 */
package `in`.redbus.android.data.objects.velrenia.v3

import com.google.gson.annotations.SerializedName

data class PackageCancellationPolicyPoko(
    @SerializedName("chargeAssociated")
    val chargeAssociated: String?,
    @SerializedName("duration")
    val duration: String?,
    @SerializedName("percentage")
    val percentage: String?,
    @SerializedName("RefundableAmount")
    val RefundableAmount: String?
)
