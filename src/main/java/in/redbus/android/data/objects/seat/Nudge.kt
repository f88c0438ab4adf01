/*
 * Carries four nullable display strings that Gson fills from the JSON keys named in
 * SerializedName.
 */
package `in`.redbus.android.data.objects.seat

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates its Parcelable code.
 */
@Parcelize
data class Nudge(
    @SerializedName("imgURL")
    val imgUrl: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("bgColor")
    val bgColor: String?,
    @SerializedName("borderColor")
    val borderColor: String?
) : Parcelable
