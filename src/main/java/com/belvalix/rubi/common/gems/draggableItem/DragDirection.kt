package com.belvalix.rubi.common.gems.draggableItem

/** The way the content is dragged to reveal the drag content. */
enum class DragDirection {
    DragToLeft,
    DragToRight,
}
