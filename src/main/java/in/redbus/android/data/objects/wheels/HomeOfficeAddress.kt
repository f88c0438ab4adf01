package `in`.redbus.android.data.objects.wheels

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A saved home, office or other place of the rider. Coordinates travel as strings; the keys are
 * those of RecentSearchAddress. GUESS: syncStatus (no key in the tree) carries what callers pass
 * there (HOME/WORK, or 2 for a place picked but not yet saved).
 */
@Parcelize
data class HomeOfficeAddress(
    @SerializedName("AddressDetails") val addressDetails: String = "",
    @SerializedName("Lat") val lat: String = "",
    @SerializedName("Long") val long: String = "",
    @SerializedName("_key") val id: String? = "",
    val syncStatus: Int = 0
) : Parcelable
