/*
 * Defines the navigation actions that open the gallery list or single screen at a start index with
 * its gallery data, and the actions that close either screen.
 */
package com.lorralin.core.uistate.gallery.entities.actions

import com.alrovex.flywheel.NavigateAction
import com.belvalix.rubi.common.gems.gallery.GalleryData

sealed interface GalleryNavigationAction : NavigateAction {
    data class OpenGalleryListScreen(
        val startIndex: Int,
        val galleryData: GalleryData,
    ) : GalleryNavigationAction
    data class OpenGalleryScreen(
        val startIndex: Int,
        val galleryData: GalleryData,
    ) : GalleryNavigationAction

    /**
     * Closing needs no data, so each close action is a single object.
     */
    object CloseGalleryListScreen : GalleryNavigationAction

    object CloseGalleryScreen : GalleryNavigationAction
}
