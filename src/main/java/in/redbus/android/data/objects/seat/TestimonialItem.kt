/*
 * Maps a testimonial JSON object to six text fields and makes it Parcelable through generated
 * code.
 */
package `in`.redbus.android.data.objects.seat

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Each field defaults to an empty string when not given.
 */
@Parcelize
data class TestimonialItem(
    @SerializedName("route")
    val route: String = "",
    @SerializedName("name")
    val name: String = "",
    @SerializedName("comment")
    val comment: String = "",
    @SerializedName("detail")
    val detail: String = "",
    @SerializedName("title")
    val title: String = "",
    @SerializedName("operator")
    val operator: String = ""
) : Parcelable
