/*
 * Gson-mapped currency and amount pair; absent JSON fields stay null.
 */
package com.lorralin.core.entities.profile

import com.google.gson.annotations.SerializedName

data class RefundAmount(
    @SerializedName("currencyType") val currencyType: String? = null,
    @SerializedName("amount") val amount: Double? = null
)
