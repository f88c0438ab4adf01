/*
 * Groups contextual filters under a title, icon base URL, user type and filter type, read from
 * JSON by Gson.
 */
package `in`.redbus.android.data.objects.searchv3model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class RecommendFilter(
    @SerializedName("title") val title: String? = null,
    @SerializedName("iconBaseURL") val iconBaseUrl: String? = null,
    @SerializedName("userType") val userType: String? = null,
    @SerializedName("contextFilterType") val contextFilterType: String? = null,
    @SerializedName("data") val data: List<ContextualFilter>? = null
) : Parcelable
