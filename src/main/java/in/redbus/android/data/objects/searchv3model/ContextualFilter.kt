/*
 * Describes one filter entry with a title, numeric id, type and icon string, read from JSON by
 * Gson and passable between Android components as a Parcelable.
 */
package `in`.redbus.android.data.objects.searchv3model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the parcel writing and reading code from the four constructor properties.
 */
@Parcelize
data class ContextualFilter(
    @SerializedName("title") val title: String,
    @SerializedName("id") val id: Int,
    @SerializedName("type") val type: String,
    @SerializedName("icon") val icon: String
) : Parcelable
