/*
 * Holds insurance selection state from JSON: an id, opt-in and refund flags, and a detail list.
 */
package com.lorralin.core.entities.common.resume

import com.google.gson.annotations.SerializedName

/**
 * Flags default to false; pInfoDetails and its elements may be null.
 */
data class PInfo(
    @SerializedName("insuranceId")
    var insuranceId: String? = null,
    @SerializedName("isOptIn")
    var isOptIn: Boolean = false,
    @SerializedName("isRefundInsuranceSelected")
    var isRefundInsuranceSelected: Boolean = false,
    @SerializedName("pInfoDetails")
    var pInfoDetails: List<PInfoDetail?>? = null,
)
