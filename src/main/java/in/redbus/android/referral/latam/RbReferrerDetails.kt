/*
 * Holds a user's referral program details as read from JSON through Gson's SerializedName keys.
 * Parcelize makes it Parcelable so it can travel between Android components in a Bundle or Intent.
 * The nested tile carries an icon URL and whether the user has already referred someone.
 */
package `in`.redbus.android.referral.latam

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.lorralin.core.entities.profile.CampaignConfigData
import kotlinx.parcelize.Parcelize

/**
 * Only referralTile, referApplyUrl and the tile's icon are nullable, and referApplyUrl alone has a
 * default value of null.
 */
@Parcelize
data class RbReferrerDetails(
    @SerializedName(value = "ShareUrl") val shareUrl: String,
    @SerializedName(value = "ReferralCode") val referralCode: String,
    @SerializedName(value = "TotalEarnings") val totalEarnings: String,
    @SerializedName(value = "ShareContent") val shareContent: String,
    @SerializedName(value = "CampaignConfigData") val campaignConfigData: CampaignConfigData,
    @SerializedName(value = "MoreDetails") val moreDetails: String,
    @SerializedName(value = "ReferAndEarnTitle") val referAndEarnTitle: String,
    @SerializedName(value = "ReferralLeft") val referralLeft: Int,
    @SerializedName(value = "EarningInLastDays") val earningInLastDays: Double,
    @SerializedName(value = "ReferralRewardCount") val referralRewardCount: Int,
    @SerializedName(value = "ReferralTile") val referralTile: ReferralTile?,
    @SerializedName(value = "ReferApplyUrl") val referApplyUrl: String? = null
) : Parcelable {
    /**
     * Parcelize generates parcel code for the nested type too, which the outer class needs because
     * it holds a ReferralTile field.
     */
    @Parcelize
    data class ReferralTile(
        @SerializedName(value = "Icon") val imageUrl: String?,
        @SerializedName(value = "HasReferred") val hasReferred: Boolean
    ) : Parcelable
}
