package `in`.redbus.android.data.objects.wheels

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * An rpool place (route plan ends, way points, pick-up and drop points). Utils.getRoutePlan builds it
 * from 11 values (details, lat, long, "", -1, -1, "", "", "", name, null); the keys are those of
 * RecentSearchAddress. GUESS: the names of the 4th to 9th and the 11th value (only locality is read).
 */
@Parcelize
data class Address(
    @SerializedName("AddressDetails") val addressDetails: String = "",
    @SerializedName("Lat") val lat: String = "",
    @SerializedName("Long") val long: String = "",
    @SerializedName("_key") val id: String? = "",
    @SerializedName("AddressTag") val addressTag: Int = -1,
    val syncStatus: Int = -1,
    val locality: String? = "",
    val city: String? = "",
    val state: String? = "",
    @SerializedName("AddressName") val addressName: String = "",
    val placeId: String? = null
) : Parcelable
