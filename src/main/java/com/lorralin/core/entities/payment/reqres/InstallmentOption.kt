/*
 * Holds one installment plan choice parsed by Gson, mapping snake_case JSON keys such as
 * downpayment_amount onto camelCase properties.
 */
package com.lorralin.core.entities.payment.reqres

import com.google.gson.annotations.SerializedName

/**
 * As a data class, two options with the same values in all eight fields compare equal.
 */
data class InstallmentOption(
    @SerializedName("downpayment_amount") val downPaymentAmount: Double,
    @SerializedName("installment_amount") val installmentAmount: Double,
    @SerializedName("interest_rate") val interestRate: Double,
    @SerializedName("total_amount") val totalAmount: Double,
    @SerializedName("interval") val interval: String,
    @SerializedName("interval_count") val intervalCount: Int,
    @SerializedName("total_recurrence") val totalRecurrence: Int,
    @SerializedName("description") val description: String
)
