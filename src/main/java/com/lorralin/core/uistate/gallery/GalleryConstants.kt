/*
 * Holds the route names of the two seat layout gallery screens.
 */
package com.lorralin.core.uistate.gallery

object GalleryConstants {

    object NavigationConstants {
        const val SEAT_LAYOUT_GALLERY_LIST_SCREEN = "seat_layout_gallery_list_screen"
        const val SEAT_LAYOUT_GALLERY_SCREEN = "seat_layout_gallery_screen"
    }
}
