package com.belvalix.rubi.common.gems.draggableItem

/**
 * The positions a draggable item settles at: Center shows the content, End reveals the drag
 * content beside it.
 */
enum class DragAnchors {
    Center,
    End,
}
