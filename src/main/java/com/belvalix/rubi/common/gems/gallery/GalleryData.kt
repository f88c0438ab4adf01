/*
 * Immutable gallery content passed as Data: a title, optional texts, and images each carrying
 * detail and thumbnail URLs.
 */
package com.belvalix.rubi.common.gems.gallery

import com.belvalix.rubi.crystals.foundation.crystal.Data

data class GalleryData(
    val imageList: List<GalleryItem>,
    val title : String,
    val description : String? = null,
    val viewText : String? = null,
    val maxImgCount : Int = 3,
    val totalImageCount : Int = 0
) : Data {

    data class GalleryItem(
        val detailUrl : String,
        val thumbUrl : String,
        val is360Img : Boolean = false
    )
}
