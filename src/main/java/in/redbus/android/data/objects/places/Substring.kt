package `in`.redbus.android.data.objects.places

import com.google.gson.annotations.SerializedName

/** A matched part of a suggestion's text: its length and where it starts. */
data class Substring(
    @SerializedName("length")
    val length: Int,
    @SerializedName("offset")
    val offset: Int
)
