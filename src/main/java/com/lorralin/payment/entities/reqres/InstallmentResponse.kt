/*
 * Models an installment reply parsed by Gson: customer and plan ids, currency, a string amount, a
 * minimum installment and the list of InstallmentOption choices.
 */
package com.lorralin.payment.entities.reqres

import com.google.gson.annotations.SerializedName

data class InstallmentResponse(
    @SerializedName("minInstallment")
    val minInstallment: Double = 0.0,
    @SerializedName("customerId")
    val customerId: String,
    @SerializedName("planId")
    val planId: String,
    @SerializedName("currencyCode")
    val currencyCode: String,
    @SerializedName("amount")
    val amount: String,
    @SerializedName("options")
    val options: ArrayList<InstallmentOption>
)
