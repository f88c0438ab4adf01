/*
 * Gson model for one installment plan, with its down payment, per-installment amount, total and
 * interest rate held as Doubles, plus interval and count fields.
 */
package `in`.redbus.android.data.objects.payments.v3

import com.google.gson.annotations.SerializedName

/**
 * Each property maps to a snake_case JSON key, and all are declared non-null.
 */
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
