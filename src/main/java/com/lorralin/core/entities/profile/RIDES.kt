/*
 * Carries refer-and-earn details parsed by Gson from PascalCase JSON keys, and is Parcelable so
 * instances can pass between Android components.
 */
package com.lorralin.core.entities.profile

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every field is nullable with a null default, so missing keys leave nulls; referral counts and
 * earnings arrive as strings, while only the two campaign amounts are typed as Int.
 */
@Parcelize
data class RIDES(
    @SerializedName("ReferAndEarnTitle") val referAndEarnTitle: String? = null,
    @SerializedName("TotalEarnings") val totalEarnings: String? = null,
    @SerializedName("ShareUrl") val shareUrl: String? = null,
    @SerializedName("ReferrCampaignAmount") val referrCampaignAmount: Int? = null,
    @SerializedName("TotalReferrals") val totalReferrals: String? = null,
    @SerializedName("ReferredBy") val referredBy: ReferredBy? = null,
    @SerializedName("PendingReferrals") val pendingReferrals: String? = null,
    @SerializedName("FriendCampaignAmount") val friendCampaignAmount: Int? = null,
    @SerializedName("MoreDetails") val moreDetails: String? = null,
    @SerializedName("ShareContent") val shareContent: String? = null
): Parcelable
