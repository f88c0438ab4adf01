/*
 * Describes one cancellation policy entry whose every field is a nullable string, so charges,
 * percentages and amounts arrive as text.
 */
package com.lorralin.core.entities.velrenia

import com.google.gson.annotations.SerializedName

/**
 * RefundableAmount keeps a capitalised JSON key, unlike the other camelCase keys.
 */
data class PackageCancellationPolicyPoko(
    @SerializedName("chargeAssociated")
    val chargeAssociated: String?,
    @SerializedName("duration")
    val duration: String?,
    @SerializedName("percentage")
    val percentage: String?,
    @SerializedName("RefundableAmount")
    val RefundableAmount: String?,
)
