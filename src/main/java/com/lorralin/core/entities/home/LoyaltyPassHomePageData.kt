/*
 * Holds a Gson-parsed loyalty-pass summary for the home page, as one kind of
 * AbstractPersonalizedData.
 */
package com.lorralin.core.entities.home

import com.google.gson.annotations.SerializedName

/**
 * Pass counts are plain Ints, and purchase and expiry times are Long epoch values. Only
 * totalSavings is nullable.
 */
data class LoyaltyPassHomePageData(
    @SerializedName("isSuccess")
    val isSuccess: Boolean,
    @SerializedName("noOfPassAlloted")
    val noOfPassAlloted: Int,
    @SerializedName("noOfPassRedeemed")
    val noOfPassRedeemed: Int,
    @SerializedName("purchasedOnInEpoch")
    val purchasedOnInEpoch: Long,
    @SerializedName("totalSavings")
    val totalSavings: Float?,
    @SerializedName("expiresOnInEpoch")
    val expiresOnInEpoch: Long
) : AbstractPersonalizedData()
