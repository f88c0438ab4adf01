/*
 * Pairs a Double amount with a currency string, read from the JSON keys amount and currencyType,
 * and is parcelable.
 */
package com.lorralin.core.entities.velrenia

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class Fare(
    @SerializedName("amount")
    val amount: Double,
    @SerializedName("currencyType")
    val currencyType: String
) : Parcelable
