/*
 * Carries a user's refer-and-earn summary (share link and text, counts, earnings, campaign amounts
 * and a ReferredBy), parsed by Gson from the named keys and passed as a Parcelable.
 */
package `in`.redbus.android.data.objects.referral

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.lorralin.core.entities.profile.ReferredBy
import kotlinx.parcelize.Parcelize

/**
 * Counts and earnings arrive as strings, while the two campaign amounts are Ints defaulting to 0.
 * The first four fields and referredBy have no defaults, and Gson may bypass the constructor, so
 * missing keys give null or 0 instead.
 */
@Parcelize
data class RefferalBUData(@SerializedName("ShareUrl")
                          val shareUrl: String?,
                          @SerializedName("TotalEarnings")
                          val totalEarnings: String?,
                          @SerializedName("PendingReferrals")
                          val pendingReferral: String?,
                          @SerializedName("TotalReferrals")
                          val totalReferrals: String?,
                          @SerializedName("ShareContent")
                          val shareContent: String? = "",
                          @SerializedName("ReferAndEarnTitle")
                          val referAndEarnTitle: String? = "",
                          @SerializedName("MoreDetails")
                          val moreDetails: String? = "",
                          @SerializedName("ReferredBy")
                          val referredBy: ReferredBy?,
                          @SerializedName("FriendCampaignAmount")
                          val friendCampaignAmount: Int = 0,
                          @SerializedName("ReferrCampaignAmount")
                          val referrCampaignAmount: Int = 0
) : Parcelable
