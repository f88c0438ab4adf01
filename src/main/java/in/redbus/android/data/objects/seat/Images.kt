/*
 * Carries five nullable image strings that Gson fills from the JSON keys named in SerializedName.
 */
package `in`.redbus.android.data.objects.seat

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code for passing instances in Bundles.
 */
@Parcelize
data class Images(
    @SerializedName("head_icon")
    val headIcon: String?,
    @SerializedName("icon")
    val icon: String?,
    @SerializedName("whyPayatbusIcon")
    val whyPayatbusIcon: String?,
    @SerializedName("list_icon_sec")
    val listIconSec: String?,
    @SerializedName("list_icon")
    val listIcon: String?
) : Parcelable
