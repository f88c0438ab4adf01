/*
 * Holds a Gson-parsed payload with optional header and footer tiles, an optional guidelines
 * section and a required measures section, all built from image, message and title items.
 */
package com.lorralin.core.entities.velrenia

import com.google.gson.annotations.SerializedName

data class BusFeatureMetaResponse(
    @SerializedName("footerTile")
    val footer: Item?,
    @SerializedName("guidLines")
    val guidelines: Section?,
    @SerializedName("headerTile")
    val header: Item?,
    @SerializedName("measures")
    val measures: Section
) {
    data class Item(
        @SerializedName("image") val imageUrl: String,
        @SerializedName("msg") val message: String,
        @SerializedName("title") val title: String
    )

    /**
     * The item list may be absent from the JSON, so callers should handle null as well as an empty
     * list.
     */
    data class Section(
        @SerializedName("dataList") val items: List<Item>?,
        @SerializedName("title") val title: String
    )
}
