/*
 * Gson-mapped response of share text and four earning amounts, each under the JSON key of the same
 * name.
 */
package `in`.redbus.greenride.models

import com.google.gson.annotations.SerializedName

/**
 * All fields have defaults, so the class can be built with no arguments.
 */
data class CodeToShareFlywheelResponse(
        @SerializedName("shareContent")
        val shareContent: String = "",
        @SerializedName("totalShareRideEarning")
        val totalShareRideEarning: Int = 0,
        @SerializedName("eachShareRideTotalEarning")
        val eachShareRideTotalEarning: Int = 0,
        @SerializedName("verifiedShareRideUserEarning")
        val verifiedShareRideUserEarning: Int = 0,
        @SerializedName("shareRideEarning")
        val shareRideEarning: Int = 0)
