/*
 * Gson model of the splash screen campaign reply: a status flag and an optional campaign under the
 * screens key.
 */
package `in`.redbus.android.root

import com.google.gson.annotations.SerializedName

data class SplashScreenCampaignResponse(
    @SerializedName("status") val status: Boolean,
    @SerializedName("screens") val splashScreenCampaign: SplashScreenCampaign?
) {
    /**
     * Holds geo, display seconds, a validfrom/validto window, state, image URL, name and type.
     */
    data class SplashScreenCampaign(
        @SerializedName("geo") val country: String,
        @SerializedName("timeInSec") val timeInSec: Int,
        @SerializedName("validfrom") val validFrom: Long,
        @SerializedName("validto") val validTo: Long,
        @SerializedName("state") val state: String,
        @SerializedName("imageurl") val imageUrl: String?,
        @SerializedName("campaignname") val campaignName: String,
        @SerializedName("type") val type: String
    )
}
