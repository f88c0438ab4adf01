/*
 * Holds the tracking id and the click and view URLs for a sponsored listing, parsed by Gson and
 * Parcelable.
 */
package `in`.redbus.android.data.objects.search

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * All three fields are nullable, so callers must handle a missing key or a null value.
 */
@Parcelize
data class SponsorListingData(
        @SerializedName("trackingId") val trackingId: String?,
        @SerializedName("clickUrl") val clickUrl: String?,
        @SerializedName("viewUrl") val viewUrl: String?
) : Parcelable
