/*
 * Parcelable record that Gson fills from the short JSON keys tt, img and dt into title, image and
 * desc.
 */
package `in`.redbus.android.data.objects.seat

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class SocialDistanceData(
    @SerializedName("tt")
    val title: String,
    @SerializedName("img")
    val image: String,
    @SerializedName("dt")
    val desc: String
) : Parcelable
