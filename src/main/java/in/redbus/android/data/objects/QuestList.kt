/*
 * Gson-mapped question entry: an id, an optional provided flag and optional images.
 */
package `in`.redbus.android.data.objects

import com.google.gson.annotations.SerializedName

data class QuestList(
    @SerializedName("Id")
    val id: Int,
    @SerializedName("IsProvided")
    val isProvided: Boolean?,
    @SerializedName("ImageArr")
    val imageArr: List<ImageArr>?,
)
