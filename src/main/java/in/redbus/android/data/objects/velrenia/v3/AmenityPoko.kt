/*
 * Gson model of one amenity: numeric id, name, display name, description and an icon URL. Only the
 * icon URL is declared nullable.
 */
package `in`.redbus.android.data.objects.velrenia.v3

import com.google.gson.annotations.SerializedName

data class AmenityPoko(
    @SerializedName("Description")
    val description: String,
    @SerializedName("Display_Name")
    val displayName: String,
    @SerializedName("Id")
    val id: Int,
    @SerializedName("Name")
    val name: String,
    @SerializedName("iconUrl")
    val iconUrl: String?
)
