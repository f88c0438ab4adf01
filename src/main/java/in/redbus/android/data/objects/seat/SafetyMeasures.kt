/*
 * Holds a title, a list of Desc entries and an image URL, read from the keys tt, dt and imgURL.
 */
package `in`.redbus.android.data.objects.seat

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * SerializedName links each renamed property to its short JSON key.
 */
@Parcelize
data class SafetyMeasures(
    @SerializedName("tt")
    val title: String,
    @SerializedName("dt")
    val descList: List<Desc>,
    @SerializedName("imgURL")
    val imgUrl: String
) : Parcelable
