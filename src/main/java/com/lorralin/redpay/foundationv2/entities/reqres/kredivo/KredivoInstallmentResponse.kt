/*
 * Holds an installment response that Gson reads, listing the offered plans as InstallmentOption
 * entries next to the customer, plan and amount.
 */
package com.lorralin.redpay.foundationv2.entities.reqres.kredivo

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * Only errorMessage is nullable and is read from the errorMsg key, while minInstallment falls back
 * to 0.0.
 */
data class KredivoInstallmentResponse(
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
    val options: ArrayList<InstallmentOption>,
    @SerializedName("errorMsg")
    val errorMessage: String?,
)
