package com.lorralin.core.entities.profile

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import android.os.Parcelable

/**
 * The referral campaign: what the referred friend and the referrer earn, the most a referrer can
 * earn, when it ends, the currency of the amounts, and what it is built on (e.g. "SIGNUP").
 */
@Parcelize
data class CampaignConfigData(
    @SerializedName("CampaignConstruct") val campaignConstruct: String = "",
    @SerializedName("FriendCampaignAmount") val friendCampaignAmount: Int = 0,
    @SerializedName("ReferrCampaignAmount") val referrCampaignAmount: Int = 0,
    @SerializedName("MaximumRewardAmount") val maximumRewardAmount: Int = 0,
    @SerializedName("ExpiryDate") val expiryDate: String? = null,
    @SerializedName("Currency") val currency: String = ""
) : Parcelable
