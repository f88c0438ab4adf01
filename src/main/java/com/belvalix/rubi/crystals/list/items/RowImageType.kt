/*
 * Kinds of row image. NONE is RowContentProperties' default rowImageType.
 */
package com.belvalix.rubi.crystals.list.items

enum class RowImageType {
    CIRCULAR, ICON, IMAGE, VIDEO_THUMBNAIL, LOCAL_ID, ROUNDED_EDGES, ROUNDED_EDGES_WITH_BG_COLOR, NONE
}
