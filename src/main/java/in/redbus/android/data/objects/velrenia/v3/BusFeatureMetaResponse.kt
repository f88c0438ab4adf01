/*
 * Maps a JSON reply into optional header and footer tiles plus two sections of tiles. Only the
 * measures section is declared non-null.
 */
package `in`.redbus.android.data.objects.velrenia.v3

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
data class BusFeatureMetaResponse(
    @SerializedName("footerTile") val footer: Item?,
    @SerializedName("guidLines") val guidelines: Section?,
    @SerializedName("headerTile") val header: Item?,
    @SerializedName("measures") val measures: Section
) {
    /**
     * A single tile with an image URL, a message and a title. The header, the footer and every
     * section entry use it.
     */
    @StabilityInferred(parameters = 0)
    data class Item(
        @SerializedName("image") val imageUrl: String,
        @SerializedName("msg") val message: String,
        @SerializedName("title") val title: String,
    )

    @StabilityInferred(parameters = 0)
    data class Section(
        @SerializedName("dataList") val items: List<Item>?,
        @SerializedName("title") val title: String
    )
}
