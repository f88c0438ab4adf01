/*
 * Holds a loyalty pass result as a Parcelable value that Gson fills from JSON keys named like its
 * properties.
 */
package com.lorralin.core.entities.common

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Only the allotted count and total savings are declared nullable, so readers must handle their
 * absence.
 */
@Parcelize
data class LoyaltyPassDataConnector(
    @SerializedName(value = "isSuccess")
    val isSuccess: Boolean,
    @SerializedName(value = "noOfPassAlloted")
    val noOfPassAlloted: Int?,
    @SerializedName(value = "noOfPassRedeemed")
    val noOfPassRedeemed: Int,
    @SerializedName(value = "purchasedOnInEpoch")
    val purchasedOnInEpoch: Long,
    @SerializedName(value = "totalSavings")
    val totalSavings: Float?,
    @SerializedName(value = "expiresOnInEpoch")
    val expiresOnInEpoch: Long,
) : Parcelable
