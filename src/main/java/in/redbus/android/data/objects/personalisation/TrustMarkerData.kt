package `in`.redbus.android.data.objects.personalisation

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The trust marker card (a header, its icon and the marker slides) that the bus home passes on to
 * the search results as "trustMarkersDetail"; keys as in [PersonalizedBusPreference.Data].
 */
@Parcelize
data class TrustMarkerData(
    @SerializedName("header") val header: String? = "",
    @SerializedName("imageUrl") val imageUrl: String? = "",
    @SerializedName("slider") val slider: List<PersonalizedBusPreference.Slider>? = null
) : Parcelable
