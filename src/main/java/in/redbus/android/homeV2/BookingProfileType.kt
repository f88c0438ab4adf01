/*
 * Holds a nullable list of profile types that Gson reads from the JSON key overallProfile, and it
 * can be passed in a Parcel.
 */
package `in`.redbus.android.homeV2

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.lorralin.core.entities.home.ProfileType
import kotlinx.parcelize.Parcelize

@Parcelize
data class BookingProfileType(
    @SerializedName("overallProfile")
    var overallProfile: List<ProfileType>?
) : Parcelable
