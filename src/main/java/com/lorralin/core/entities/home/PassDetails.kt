/*
 * Holds three integer counts for a pass, read by Gson, each defaulting to zero.
 */
package com.lorralin.core.entities.home

import com.google.gson.annotations.SerializedName

data class PassDetails(
    @SerializedName("availedCount") var availedCount: Int = 0,
    @SerializedName("validationRule") val validationRule: Int = 0,
    @SerializedName("noOfTransactions") val noOfTransactions: Int = 0
)
