/*
 * Carries refer-and-earn values that Gson reads from JSON. @SerializedName binds each property to
 * an exact key string, so renaming a Kotlin property does not change parsing.
 */
package com.lorralin.core.entities.profile

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import android.os.Parcelable

@Parcelize
data class BUS(
    @SerializedName("ReferAndEarnTitle") val referAndEarnTitle: String? = null,
    @SerializedName("TotalEarnings") val totalEarnings: String? = null,
    @SerializedName("ShareUrl") val shareUrl: String? = null,
    @SerializedName("ReferrCampaignAmount") val referrCampaignAmount: Int? = null,
    @SerializedName("TotalReferrals") val totalReferrals: String? = null,
    @SerializedName("ReferredBy") val referredBy: ReferredBy? = null,
    @SerializedName("PendingReferrals") val pendingReferrals: String? = null,
    @SerializedName("FriendCampaignAmount") val friendCampaignAmount: Int? = null,
    @SerializedName("MoreDetails") val moreDetails: String? = null,
    @SerializedName("ShareContent") val shareContent: String? = null,
) : Parcelable
