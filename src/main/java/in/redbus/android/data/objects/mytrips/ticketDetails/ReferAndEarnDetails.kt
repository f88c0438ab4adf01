/*
 * Holds the call-to-action text, title and subtitle of a refer-and-earn card, parsed by Gson and
 * parcelable so it can travel in an Intent or Bundle.
 */
package `in`.redbus.android.data.objects.mytrips.ticketDetails

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ReferAndEarnDetails(
    @SerializedName("ctaText") val ctaText: String,
    @SerializedName("title") val referAndEarnTitle: String,
    @SerializedName("subTitle") val referAndEarnSubTitle: String
) : Parcelable
