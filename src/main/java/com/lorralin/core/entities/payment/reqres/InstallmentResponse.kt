/*
 * Models an installment plan reply: plan and customer identifiers, currency, amount as text, and a
 * list of InstallmentOption choices.
 */
package com.lorralin.core.entities.payment.reqres

import com.google.gson.annotations.SerializedName

/**
 * The 0.0 default applies when Kotlin code calls the constructor without minInstallment.
 */
data class InstallmentResponse(
    @SerializedName("minInstallment") val minInstallment: Double = 0.0,
    @SerializedName("customerId") val customerId: String,
    @SerializedName("planId") val planId: String,
    @SerializedName("currencyCode") val currencyCode: String,
    @SerializedName("amount") val amount: String,
    @SerializedName("options") val options: ArrayList<InstallmentOption>
)
