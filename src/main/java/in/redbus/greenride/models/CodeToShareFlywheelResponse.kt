package `in`.redbus.greenride.models

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor. JSON keys
 * that are absent keep these defaults.
 */
data class CodeToShareFlywheelResponse(
        @SerializedName("shareContent")
        val ShareContent: String = "",
        @SerializedName("totalShareRideEarning")
        val TotalShareRideEarning: Int = 0,
        @SerializedName("eachShareRideTotalEarning")
        val EachShareRideTotalEarning: Int = 0,
        @SerializedName("verifiedShareRideUserEarning")
        val VerifiedShareRideUserEarning: Int = 0,
        @SerializedName("shareRideEarning")
        val ShareRideEarning: Int = 0)
