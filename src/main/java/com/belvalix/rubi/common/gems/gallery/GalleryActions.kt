/*
 * Sealed set of gallery events: visible item index changed, image tapped with its URL, or a
 * navigation request.
 */
package com.belvalix.rubi.common.gems.gallery

sealed class GalleryActions {
    data class OnVisibleItemChanged(val index: Int) : GalleryActions()
    data class OnImageClick(val imageUrl : String) : GalleryActions()
    object NavigationAction : GalleryActions()
}
