/*
 * Pairs gallery data with the index of the item to show first.
 */
package com.lorralin.core.uistate.busdetails.helper

import com.belvalix.rubi.common.gems.gallery.GalleryData

data class GalleryItems(
    val startIndex: Int,
    val galleryData: GalleryData
)
