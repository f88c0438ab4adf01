package `in`.redbus.android.data.objects.referral

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Referral summary of the signed-in user: the code, per business unit (bus, rides) earnings and
 * share texts, the people referred and the business-unit filters of the history list.
 */
@Parcelize
data class ReferralData(
    @SerializedName("ReferralCode") val referralCode: String? = null,
    @SerializedName("ReferAndEarnTitle") val referAndEarnTitle: String? = null,
    @SerializedName("Description") val description: String? = null,
    @SerializedName("Bus") val bus: RefferalBUData? = null,
    @SerializedName("Rides") val rides: RefferalBUData? = null,
    @SerializedName("ReferredTo") val referredTo: ArrayList<ReferredList>? = null,
    @SerializedName("Filters") val filters: List<String>? = null
) : Parcelable
