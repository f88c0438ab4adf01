/*
 * Holds one installment plan that Gson maps to and from JSON, with each snake_case key bound to a
 * camelCase property through @SerializedName.
 */
package com.lorralin.redpay.foundationv2.entities.reqres.kredivo

import com.google.gson.annotations.SerializedName

/**
 * Every property is non-null and has no default, so each of the eight keys is expected in the
 * payload.
 */
data class InstallmentOption(
    @SerializedName("downpayment_amount")
    val downPaymentAmount: Double,
    @SerializedName("installment_amount")
    val installmentAmount : Double,
    @SerializedName("interest_rate")
    val interestRate: Double,
    @SerializedName("total_amount")
    val totalAmount: Double,
    @SerializedName("interval")
    val interval: String,
    @SerializedName("interval_count")
    val intervalCount: Int,
    @SerializedName("total_recurrence")
    val totalRecurrence: Int,
    @SerializedName("description")
    val description: String,
)
