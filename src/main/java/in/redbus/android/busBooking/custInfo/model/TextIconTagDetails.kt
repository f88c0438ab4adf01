/*
 * Holds an icon and text pair read from the JSON keys "icon" and "text"; either may be null.
 */
package `in`.redbus.android.busBooking.custInfo.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class TextIconTagDetails(
    @SerializedName("icon")
    val icon: String?,
    @SerializedName("text")
    val text: String?
) : Parcelable
