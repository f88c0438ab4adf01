/*
 * Maps a Gson-parsed JSON object with PascalCase keys into nullable fields, with nested
 * CampaignConfigData and ReferralTile objects, and makes it Parcelable for passing between Android
 * components.
 */
package com.lorralin.core.entities.profile

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import android.os.Parcelable

/**
 * Every field defaults to null, so a missing key leaves null and the no-argument constructor
 * yields an all-null object; earnings arrive as text while counts are Int.
 */
@Parcelize
data class ReferralCodeDetailsResponse(
    @SerializedName("ReferralCode")
    val referralCode: String? = null,
    @SerializedName("ReferAndEarnTitle")
    val referAndEarnTitle: String? = null,
    @SerializedName("TotalEarnings")
    val totalEarnings: String? = null,
    @SerializedName("ShareUrl")
    val shareUrl: String? = null,
    @SerializedName("CampaignConfigData")
    val campaignConfigData: CampaignConfigData? = null,
    @SerializedName("ReferralLeft")
    val referralLeft: Int? = null,
    @SerializedName("EarningInLastDays")
    val earningInLastDays: Int? = null,
    @SerializedName("ReferralRewardCount")
    val referralRewardCount: Int? = null,
    @SerializedName("ReferralTile")
    val referralTile: ReferralTile? = null,
    @SerializedName("MoreDetails")
    val moreDetails: String? = null,
    @SerializedName("ShareContent")
    val shareContent: String? = null
) : Parcelable
