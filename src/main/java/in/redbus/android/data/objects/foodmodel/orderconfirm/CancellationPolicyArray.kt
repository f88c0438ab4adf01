/*
 * Maps one cancellation-policy entry from a JSON response through Gson, binding each property to
 * the key named in its SerializedName annotation.
 */
package `in`.redbus.android.data.objects.foodmodel.orderconfirm

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so an absent key leaves null and readers must
 * check each value before use.
 */
data class CancellationPolicyArray(
    @SerializedName("cancellationID") val cancellationID: Int? = null,
    @SerializedName("chargesEndDay") val chargesEndDay: Int? = null,
    @SerializedName("chargesStartDay") val chargesStartDay: Int? = null,
    @SerializedName("chargesType") val chargesType: Int? = null,
    @SerializedName("chargesValue") val chargesValue: Int? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("isActive") val isActive: Boolean? = null,
    @SerializedName("validEndDate") val validEndDate: String? = null,
    @SerializedName("validStartDate") val validStartDate: String? = null
)
