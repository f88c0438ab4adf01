/*
 * Holds one installment option read from JSON with Gson, giving amounts, interest rate, interval
 * and recurrence counts, and a description.
 */
package com.lorralin.payment.entities.reqres

import com.google.gson.annotations.SerializedName

data class InstallmentOption(
    @SerializedName("downpayment_amount")
    val downPaymentAmount: Double,
    @SerializedName("installment_amount")
    val installmentAmount: Double,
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
    val description: String
)
